/*
 * Models a verification result under data: a String flag is_auth and one DetailBean holding the
 * submitted details. DetailBean mixes groups of fields (personal text such as real_name and
 * self_intro, fields prefixed cart_, merchant fields such as mer_name and license_img) with three
 * image lists. The outer class and both nested classes implement Serializable so the whole tree
 * can go through Java object serialization, which works only when the List instances inside are
 * themselves serializable. None declares a serialVersionUID, so the runtime derives one from the
 * class structure and changing fields makes earlier serialized data unreadable.
 */
package com.selnolin.model;

import java.io.Serializable;
import java.util.List;

public class RenZhengInfo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * is_auth is a String, not a boolean, so status checks compare its text; detail may still
         * be null.
         */
        private String is_auth;
        private DetailBean detail;

        public String getIs_auth() {
            return is_auth;
        }

        public DetailBean getDetail() {
            return detail;
        }

        /**
         * All groups live in one flat class, so fields of a group that was never filled read as
         * null rather than being absent.
         */
        public static class DetailBean implements Serializable {
            private String real_name;
            private String id_card;
            private String cause;
            private String self_intro;
            /**
             * price is a String and must be parsed before numeric use.
             */
            private String price;
            private String interest;
            private String speciality;
            private String service_name;
            /**
             * traveler_img, self_img and imgs are lists while drive_img, cart_img, license_img and
             * storefront_img are single Strings, so the two kinds need different handling.
             */
            private List<String> traveler_img;
            private String cart_brand;
            private String cart_number;
            private String cart_seat;
            private String drive_img;
            private String cart_img;
            private List<String> self_img;
            private String mer_name;
            private String cat_name;
            private String intro;
            private String address;
            private String phone;
            private String tel;
            private String license_img;
            private String storefront_img;
            private List<String> imgs;

            public String getReal_name() {
                return real_name;
            }

            public String getId_card() {
                return id_card;
            }

            public String getCause() {
                return cause;
            }

            public String getSelf_intro() {
                return self_intro;
            }

            public String getPrice() {
                return price;
            }

            public String getInterest() {
                return interest;
            }

            public String getSpeciality() {
                return speciality;
            }

            public String getService_name() {
                return service_name;
            }

            public List<String> getTraveler_img() {
                return traveler_img;
            }

            public String getCart_brand() {
                return cart_brand;
            }

            public String getCart_number() {
                return cart_number;
            }

            public String getCart_seat() {
                return cart_seat;
            }

            public String getDrive_img() {
                return drive_img;
            }

            public String getCart_img() {
                return cart_img;
            }

            public List<String> getSelf_img() {
                return self_img;
            }

            public String getMer_name() {
                return mer_name;
            }

            public String getCat_name() {
                return cat_name;
            }

            public String getIntro() {
                return intro;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }

            public String getTel() {
                return tel;
            }

            public String getLicense_img() {
                return license_img;
            }

            public String getStorefront_img() {
                return storefront_img;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }
    }
}
