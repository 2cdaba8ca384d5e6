/*
 * Holds a list under data where each entry records a sender (from_uid, nickname, logo), a
 * replied-to uid and nickname, the comment text and its creation time. Every field is a String
 * with only a getter, so entries are read-only once built.
 */
package com.selnolin.model;

import java.util.List;

public class PjList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String from_uid;
            private String user_nickname;
            private String user_logo;
            /**
             * replied_uid and replied_user_nickname are separate from from_uid and stay null when
             * the source omits them, so a caller must check them before display.
             */
            private String replied_uid;
            private String replied_user_nickname;
            private String comment;
            private String create_time;

            public String getFrom_uid() {
                return from_uid;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getReplied_uid() {
                return replied_uid;
            }

            public String getReplied_user_nickname() {
                return replied_user_nickname;
            }

            public String getComment() {
                return comment;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
