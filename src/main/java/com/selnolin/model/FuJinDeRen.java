/*
 * Carries a list of users plus a papers list of id/value pairs. Each user has an id, nickname,
 * avatar, distance, greeting and a set of role and status flags, all as strings. ListBean is
 * Serializable, so a single user entry can go into an Intent or Bundle extra. status is its only
 * field with a setter, so it is the one value a screen can change after parsing.
 */
package com.selnolin.model;

import java.io.Serializable;
import java.util.List;

public class FuJinDeRen {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private List<PapersBean> papers;

        public List<ListBean> getList() {
            return list;
        }

        public List<PapersBean> getPapers() {
            return papers;
        }

        /**
         * Every field is a String, so all of them serialize with the entry; the outer DataBean and
         * PapersBean are not Serializable and cannot travel this way.
         */
        public static class ListBean implements Serializable {
            /**
             * chauffeur_id, merchant_id and traveller_id sit beside the matching is_ flags as
             * separate strings; nothing here checks an id against its flag.
             */
            private String chauffeur_id;
            /**
             * Kept as a string, so sorting or comparing distances needs parsing first.
             */
            private String distance;
            private String greet;
            private String id;
            private String is_auth;
            private String is_chauffeur;
            private String is_firend;
            private String is_merchant;
            private String is_traveller;
            private String is_vip;
            private String merchant_id;
            private String rank_name;
            private String sex;
            private String status;
            private String traveller_id;
            private String user_logo;
            private String user_nickname;

            public String getChauffeur_id() {
                return chauffeur_id;
            }

            public String getDistance() {
                return distance;
            }

            public String getGreet() {
                return greet;
            }

            public String getId() {
                return id;
            }

            public String getIs_auth() {
                return is_auth;
            }

            public String getIs_chauffeur() {
                return is_chauffeur;
            }

            public String getIs_firend() {
                return is_firend;
            }

            public String getIs_merchant() {
                return is_merchant;
            }

            public String getIs_traveller() {
                return is_traveller;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public String getMerchant_id() {
                return merchant_id;
            }

            public String getRank_name() {
                return rank_name;
            }

            public String getSex() {
                return sex;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Changes the entry in place, so every holder of this same object, including a list
             * adapter, sees the new value.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getTraveller_id() {
                return traveller_id;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getUser_nickname() {
                return user_nickname;
            }
        }

        /**
         * A plain id and param_value pair with getters only; nothing links it to the user entries.
         */
        public static class PapersBean {
            private String id;
            private String param_value;

            public String getId() {
                return id;
            }

            public String getParam_value() {
                return param_value;
            }
        }
    }
}
