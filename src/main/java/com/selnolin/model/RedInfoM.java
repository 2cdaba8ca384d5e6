/*
 * Carries one user profile under data: identity and display fields, personal details such as sex,
 * age, location and education, an intro, a cover and a list of photo strings, and contact fields
 * qq, wx and phone. Every scalar is a String with a getter only, so age and similar values need
 * parsing before any numeric use.
 */
package com.selnolin.model;

import java.util.List;

public class RedInfoM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String user_logo;
        private String user_nickname;
        private String rank_name;
        private String sex;
        private String age;
        private String location;
        private String education;
        private String cour_type;
        private String intro;
        private String cover;
        /**
         * photos is the only list field here and stays null, not empty, when never filled.
         */
        private List<String> photos;
        /**
         * The three contact fields are independent; any of them may be null while the others are
         * set.
         */
        private String qq;
        private String wx;
        private String phone;

        public String getUid() {
            return uid;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getLocation() {
            return location;
        }

        public String getEducation() {
            return education;
        }

        public String getCour_type() {
            return cour_type;
        }

        public String getIntro() {
            return intro;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public String getQq() {
            return qq;
        }

        public String getWx() {
            return wx;
        }

        public String getPhone() {
            return phone;
        }
    }
}
