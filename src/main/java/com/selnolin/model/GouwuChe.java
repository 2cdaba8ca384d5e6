/*
 * Holds a parsed response whose data part carries two lists of the same item type, list and goods.
 * Each item gives read access to its fields, and only check and goods_num can be changed after
 * parsing. No constructor or setter fills data, list or goods, so they stay null unless set
 * reflectively, as a JSON mapper does.
 */
package com.selnolin.model;

import java.util.List;

public class GouwuChe {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private List<ListBean> goods;

        public List<ListBean> getList() {
            return list;
        }

        public List<ListBean> getGoods() {
            return goods;
        }

        /**
         * LuXianM reuses this item type for its goods list, so a change to these fields affects
         * that response too.
         */
        public static class ListBean {
            private int check;
            private String collect_id;
            private String goods_cover;
            private String goods_name;
            private int goods_num;
            private String id;
            private String market_price;
            /**
             * shop_price is a double but market_price is a String, so the market price must be
             * parsed before any arithmetic.
             */
            private double shop_price;
            private int visi;

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public String getCollect_id() {
                return collect_id;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public String getId() {
                return id;
            }

            public String getMarket_price() {
                return market_price;
            }

            public double getShop_price() {
                return shop_price;
            }

            public int getVisi() {
                return visi;
            }
        }
    }
}
