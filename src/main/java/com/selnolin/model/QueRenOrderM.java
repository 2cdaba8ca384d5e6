/*
 * Describes an order summary under data: a String flag is_address, one AddressBean, total_price
 * and postage, and a list of line items each with name, cover, price and quantity. Prices and
 * quantities are Strings, so any arithmetic over them needs parsing first. Nothing here assigns
 * the fields, so they are read-only after construction.
 */
package com.selnolin.model;

import java.util.List;

public class QueRenOrderM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * is_address is a String flag rather than a boolean, so callers compare its text; address
         * is a separate field and may be null on its own.
         */
        private String is_address;
        private AddressBean address;
        /**
         * total_price is stored as supplied; nothing here sums the list items or adds postage to
         * it.
         */
        private String total_price;
        private String postage;
        private List<ListBean> list;

        public String getIs_address() {
            return is_address;
        }

        public AddressBean getAddress() {
            return address;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getPostage() {
            return postage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class AddressBean {
            private String id;
            private String name;
            private String mobile;
            private String city;
            private String district;
            private String address;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class ListBean {
            private String goods_name;
            private String goods_cover;
            private String shop_price;
            /**
             * goods_num is a String count; a line total such as price "12.50" times num "2" =
             * 25.00 must be computed by the caller after parsing.
             */
            private String goods_num;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getGoods_num() {
                return goods_num;
            }
        }
    }
}
