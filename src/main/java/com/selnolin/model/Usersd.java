/*
 * Holds a list under data where each entry carries only a user's logo and nickname as read-only
 * Strings; both stay null for entries where they were not supplied.
 */
package com.selnolin.model;

import java.util.List;

public class Usersd {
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
            private String user_logo;
            private String user_nickname;

            public String getUser_logo() {
                return user_logo;
            }

            public String getUser_nickname() {
                return user_nickname;
            }
        }
    }
}
