/*
 * Holds a parsed group response: a data part with the group's text fields and a members list,
 * where each member gives only f_name and user_logo. Every field is read-only after parsing, and
 * data stays null unless filled reflectively.
 */
package com.selnolin.model;

import java.util.List;

public class GroupInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MembersBean> members;
        private String flock_name;
        private String is_admin;
        /**
         * member_counts is a String, so it must be parsed before use as a number. Nothing here
         * computes it from the size of members.
         */
        private String member_counts;
        private String notice;
        private String u_nick;

        public List<MembersBean> getMembers() {
            return members;
        }

        public String getFlock_name() {
            return flock_name;
        }

        public String getIs_admin() {
            return is_admin;
        }

        public String getMember_counts() {
            return member_counts;
        }

        public String getNotice() {
            return notice;
        }

        public String getU_nick() {
            return u_nick;
        }

        public static class MembersBean {
            private String f_name;
            private String user_logo;

            public String getF_name() {
                return f_name;
            }

            public String getUser_logo() {
                return user_logo;
            }
        }
    }
}
