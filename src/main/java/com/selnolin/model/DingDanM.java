/*
 * Models one page of an order list in which goods and service orders share one row type. Each
 * ListBean carries goods fields, service fields such as days, d_price and real_name, an order_type
 * string, and an order_detail list of item lines. paginate.page_count gives the number of pages.
 * Everything is read through getters, and only the int page_count has a non-null default.
 */
package com.selnolin.model;

import java.util.List;

public class DingDanM {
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
         * A single row type for every order, so any field absent from a given reply stays null on
         * that row.
         */
        public static class ListBean {
            private String d_price;
            private String days;
            private String desc;
            /**
             * A string, so a score must be parsed before any numeric comparison or display
             * formatting.
             */
            private String evl_score;
            private String goods_cover;
            private String goods_name;
            private String goods_num;
            private String goods_price;
            private String id;
            /**
             * A string flag rather than a boolean, so it is compared as text.
             */
            private String is_comment;
            /**
             * Nested item lines that can sit alongside the top-level goods_ fields of the same
             * row; nothing here ties the two together.
             */
            private List<OrderDetailBean> order_detail;
            private String order_status;
            private String order_type;
            private String price;
            private String real_name;
            /**
             * total_price and price are kept as separate strings; neither is computed from the
             * other or from the item lines.
             */
            private String total_price;
            private String user_logo;

            public String getD_price() {
                return d_price;
            }

            public String getDays() {
                return days;
            }

            public String getDesc() {
                return desc;
            }

            public String getEvl_score() {
                return evl_score;
            }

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

            public String getId() {
                return id;
            }

            public String getIs_comment() {
                return is_comment;
            }

            public List<OrderDetailBean> getOrder_detail() {
                return order_detail;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getPrice() {
                return price;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getUser_logo() {
                return user_logo;
            }

            /**
             * Same four goods fields as DingDanInfo's ListBean, but a separate class nested under
             * each order row.
             */
            public static class OrderDetailBean {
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

        /**
         * Same shape as BaoMingList's PaginateBean but a separate class, so the two cannot be used
         * interchangeably.
         */
        public static class PaginateBean {
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }
    }
}
