/*
 * Data model for a paged list response, filled by Gson from the JSON body. Gson matches fields by
 * name, so each field name must stay equal to its JSON key. The top-level data holds the page
 * count and three lists that share one row type, so one row layout can show any of them. Values
 * are exposed read-only, except the row's check flag, which has the only setter.
 */
package com.selnolin.model;

import java.util.List;

public class ZuCheBanYouM {
    /**
     * Stays null when the response has no "data" key, since Gson leaves absent fields unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Holds the server's page count; if the key is absent, this reference is null rather than
         * a page count of zero.
         */
        private PaginateBean paginate;
        /**
         * All three lists use ListBean, and any of them is null when its key is missing from the
         * response.
         */
        private List<ListBean> list;
        private List<ListBean> chauffeur;
        private List<ListBean> traveler;

        public PaginateBean getPaginate() {
            return paginate;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<ListBean> getChauffeur() {
            return chauffeur;
        }

        public List<ListBean> getTraveler() {
            return traveler;
        }

        public static class PaginateBean {
            /**
             * Primitive int, so a missing key leaves it at 0.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        /**
         * One row of any of the lists. Numeric-looking values such as distance, price and
         * evl_score are kept as strings, so any arithmetic needs parsing first and must expect
         * null or empty text.
         */
        public static class ListBean {
            private String id;
            private String collect_id;
            private String user_logo;
            private String user_nickname;
            private String real_name;
            private String sex;
            private String distance;
            private String self_intro;
            private String price;
            private String desc;
            private String evl_score;
            /**
             * The only list field of a row; it is null when absent, not empty.
             */
            private List<String> traveler_img;
            private String rent_mobile;
            private String cart_model;
            private String cart_seat;
            private String service_name;
            /**
             * Starts at 0 on every parsed row unless the JSON carries a "check" key; it is the
             * only row field that can be changed after parsing.
             */
            private int check;

            public String getId() {
                return id;
            }

            public String getCollect_id() {
                return collect_id;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getSex() {
                return sex;
            }

            public String getDistance() {
                return distance;
            }

            public String getSelf_intro() {
                return self_intro;
            }

            public String getPrice() {
                return price;
            }

            public String getDesc() {
                return desc;
            }

            public String getEvl_score() {
                return evl_score;
            }

            public List<String> getTraveler_img() {
                return traveler_img;
            }

            public String getRent_mobile() {
                return rent_mobile;
            }

            public String getCart_model() {
                return cart_model;
            }

            public String getCart_seat() {
                return cart_seat;
            }

            public String getService_name() {
                return service_name;
            }

            public int getCheck() {
                return check;
            }

            /**
             * Changes only this row object; the adapter showing it is not notified by this call.
             */
            public void setCheck(int check) {
                this.check = check;
            }
        }
    }
}
