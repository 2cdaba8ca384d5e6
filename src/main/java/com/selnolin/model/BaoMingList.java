/*
 * Models a paged list of sign-ups. data holds the entries, each with a contact mobile, an avatar
 * and a nickname. A paginate block gives page_count, the number of pages. Only getters are
 * exposed.
 */
package com.selnolin.model;

import java.util.List;

public class BaoMingList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ApplyListBean> applyList;
        private PaginateBean paginate;

        public List<ApplyListBean> getApplyList() {
            return applyList;
        }

        public PaginateBean getPaginate() {
            return paginate;
        }

        public static class ApplyListBean {
            private String activity_mobile;
            private String user_logo;
            private String user_nickname;

            public String getActivity_mobile() {
                return activity_mobile;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getUser_nickname() {
                return user_nickname;
            }
        }

        public static class PaginateBean {
            /**
             * An int, so a missing value reads as 0 rather than null.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }
    }
}
