/*
 * Holds a parsed order: String fields such as order_no, price, num and total_price, and a detail
 * list of people with card_name, id_card and real_name. All values are read-only and none is
 * computed here; for example, total_price is taken as sent, not derived from price times num.
 */
package com.selnolin.model;

import java.util.List;

public class HuoDongOrderInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DetailBean> detail;
        private String cover;
        private String expire_time;
        private String num;
        private String order_create_time;
        private String order_no;
        /**
         * order_status is a String, so status checks compare text rather than numbers.
         */
        private String order_status;
        private String pay_type;
        private String price;
        private String residue;
        private String title;
        private String total_price;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getCover() {
            return cover;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getNum() {
            return num;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getPrice() {
            return price;
        }

        public String getResidue() {
            return residue;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_price() {
            return total_price;
        }

        /**
         * Each entry holds identity fields as plain Strings with no masking or checks, so any code
         * that logs or displays them shows the full values.
         */
        public static class DetailBean {
            private String card_name;
            private String id_card;
            private String real_name;

            public String getCard_name() {
                return card_name;
            }

            public String getId_card() {
                return id_card;
            }

            public String getReal_name() {
                return real_name;
            }
        }
    }
}
