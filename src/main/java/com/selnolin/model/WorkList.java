/*
 * Holds a list of flock entries under data, each with an id, name, icon, member count, keyword,
 * notice and an is_in flag. is_in is the only field with a setter, so a caller can flip that flag
 * on a loaded entry while the other fields keep their received values.
 */
package com.selnolin.model;

import java.util.List;

public class WorkList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FlockListBean> flock_list;

        public List<FlockListBean> getFlock_list() {
            return flock_list;
        }

        public static class FlockListBean {
            private String flock_id;
            private String name;
            private String icon;
            private String member_num;
            private String keyword;
            private String notice;
            /**
             * is_in is a String flag, not a boolean; setIs_in stores whatever text it is given
             * without checking it, and member_num is not adjusted along with it.
             */
            private String is_in;

            public String getFlock_id() {
                return flock_id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getMember_num() {
                return member_num;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getNotice() {
                return notice;
            }

            public String getIs_in() {
                return is_in;
            }

            public void setIs_in(String is_in) {
                this.is_in = is_in;
            }
        }
    }
}
