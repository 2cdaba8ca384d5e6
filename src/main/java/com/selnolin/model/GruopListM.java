/*
 * Holds a parsed member listing: one member_admin entry kept apart from the member_list entries,
 * both of the same MemberListBean type, plus a member_counts string. All fields are read-only.
 * Nothing here merges the admin into the list or checks member_counts against the list size.
 */
package com.selnolin.model;

import java.util.List;

public class GruopListM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MemberListBean member_admin;
        private List<MemberListBean> member_list;
        private String member_counts;

        public MemberListBean getMember_admin() {
            return member_admin;
        }

        public List<MemberListBean> getMember_list() {
            return member_list;
        }

        public String getMember_counts() {
            return member_counts;
        }

        /**
         * Every field is a String, including flag-like ones such as is_auth and sex, so callers
         * compare text rather than numbers or booleans.
         */
        public static class MemberListBean {
            private String f_name;
            private String flock_id;
            private String is_auth;
            private String rank_name;
            private String register_city;
            private String sex;
            private String uid;
            private String user_logo;

            public String getF_name() {
                return f_name;
            }

            public String getFlock_id() {
                return flock_id;
            }

            public String getIs_auth() {
                return is_auth;
            }

            public String getRank_name() {
                return rank_name;
            }

            public String getRegister_city() {
                return register_city;
            }

            public String getSex() {
                return sex;
            }

            public String getUid() {
                return uid;
            }

            public String getUser_logo() {
                return user_logo;
            }
        }
    }
}
