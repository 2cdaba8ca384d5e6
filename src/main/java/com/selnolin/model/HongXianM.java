/*
 * Holds a parsed, paged list response: data carries entries in list and a paginate part whose
 * page_count tells callers how many pages exist. Entries are read-only. Only ListBean is
 * Serializable, so a single entry can go through Java serialization but the wrapper classes
 * cannot.
 */
package com.selnolin.model;

import java.io.Serializable;
import java.util.List;

public class HongXianM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private PaginateBean paginate;

        public List<ListBean> getList() {
            return list;
        }

        public PaginateBean getPaginate() {
            return paginate;
        }

        /**
         * Serializing an entry also serializes its photos list, so that list's runtime class must
         * itself be serializable.
         */
        public static class ListBean implements Serializable {
            /**
             * age and birth_date arrive as separate Strings, and nothing here derives one from the
             * other.
             */
            private String age;
            private String birth_date;
            private String cour_type;
            private String cover;
            private String education;
            private String id;
            private String intro;
            private String location;
            private String phone;
            /**
             * photos stays null, not empty, when never set, so check it before iterating.
             */
            private List<String> photos;
            private String rank_name;
            private String reply;
            private String sex;
            private String status;
            private String user_nickname;

            public String getAge() {
                return age;
            }

            public String getBirth_date() {
                return birth_date;
            }

            public String getCour_type() {
                return cour_type;
            }

            public String getCover() {
                return cover;
            }

            public String getEducation() {
                return education;
            }

            public String getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getLocation() {
                return location;
            }

            public String getPhone() {
                return phone;
            }

            public List<String> getPhotos() {
                return photos;
            }

            public String getRank_name() {
                return rank_name;
            }

            public String getReply() {
                return reply;
            }

            public String getSex() {
                return sex;
            }

            public String getStatus() {
                return status;
            }

            public String getUser_nickname() {
                return user_nickname;
            }
        }

        public static class PaginateBean {
            /**
             * page_count is an int, so an absent value leaves it at 0. A caller cannot tell that
             * apart from a sent 0.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }
    }
}
