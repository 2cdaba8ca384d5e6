/*
 * Describes one goods order in detail: delivery contact and address parts, order number, status,
 * payment type, money amounts, shipping fields and a buyer note. The ordered items sit under list.
 * Every amount and count is a string, so any arithmetic on price, postage or goods_num needs
 * parsing first. Only getters are exposed.
 */
package com.selnolin.model;

import java.util.List;

public class DingDanInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each entry is one item line with a cover, a name, a count and a price.
         */
        private List<ListBean> list;
        private String address;
        private String city_name;
        private String create_time;
        private String district_name;
        private String mobile;
        private String name;
        private String order_no;
        private String order_status;
        private String pay_type;
        private String postage;
        private String price;
        private String residue;
        /**
         * Three separate shipping strings are kept, and none of them is derived from another here.
         */
        private String shipping_code;
        private String shipping_name;
        private String shipping_no;
        /**
         * Free text kept exactly as received; nothing trims or checks it.
         */
        private String user_note;

        public List<ListBean> getList() {
            return list;
        }

        public String getAddress() {
            return address;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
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

        public String getPostage() {
            return postage;
        }

        public String getPrice() {
            return price;
        }

        public String getResidue() {
            return residue;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_no() {
            return shipping_no;
        }

        public String getUser_note() {
            return user_note;
        }

        /**
         * Has the same four goods fields as DingDanM's OrderDetailBean but is a separate type, so
         * values cannot be passed between the two without copying.
         */
        public static class ListBean {
            private String goods_cover;
            private String goods_name;
            private String goods_num;
            private String goods_price;

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }
        }
    }
}
