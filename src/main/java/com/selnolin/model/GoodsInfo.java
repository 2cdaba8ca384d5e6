/*
 * Holds one product's detail: images, names, prices, stock, sales and cart counts, a description
 * and the collect fields. It also has pj, a list typed with LuXianM's ListBean. is_collect is the
 * only field with a setter, so the collect state can be changed locally after parsing.
 */
package com.selnolin.model;

import java.util.List;

public class GoodsInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> goods_img;
        /**
         * Reuses LuXianM.DataBean.ListBean as its element type, so any change to that class
         * changes how these entries are read.
         */
        private List<LuXianM.DataBean.ListBean> pj;
        private String cart_count;
        private String cat_name;
        private String collect;
        private String comment_count;
        private String describe;
        private String goods_cover;
        private String goods_name;
        /**
         * collect and is_collect are separate strings; updating one through the setter below
         * leaves collect unchanged.
         */
        private String is_collect;
        private String market_price;
        private String sales_sum;
        private String shop_price;
        private String store_count;

        public List<String> getGoods_img() {
            return goods_img;
        }

        public List<LuXianM.DataBean.ListBean> getPj() {
            return pj;
        }

        public String getCart_count() {
            return cart_count;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getCollect() {
            return collect;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getDescribe() {
            return describe;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getIs_collect() {
            return is_collect;
        }

        /**
         * Changes only this object and sends nothing to a server, so the server's state is not
         * affected by calling it.
         */
        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSales_sum() {
            return sales_sum;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getStore_count() {
            return store_count;
        }
    }
}
