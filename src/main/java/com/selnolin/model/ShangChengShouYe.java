/*
 * Models a page of three lists under data: carousel entries with an image and a redirect pair,
 * categories with id, name and icon, and hot goods grouped by category, each group holding its own
 * goods list. The nested beans have getters only, so the tree is read-only after it is built.
 * Prices are kept as Strings, so comparing shop_price with market_price needs parsing first.
 */
package com.selnolin.model;

import java.util.List;

public class ShangChengShouYe {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CarouselBean> carousel;
        private List<CategoryBean> category;
        private List<HotGoodsBean> hot_goods;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<HotGoodsBean> getHot_goods() {
            return hot_goods;
        }

        public static class CarouselBean {
            private String img;
            /**
             * redirect_type and redirect are kept as a pair of raw Strings; this class does no
             * validation of either.
             */
            private String redirect_type;
            private String redirect;

            public String getImg() {
                return img;
            }

            public String getRedirect_type() {
                return redirect_type;
            }

            public String getRedirect() {
                return redirect;
            }
        }

        public static class CategoryBean {
            private String id;
            private String name;
            private String icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * Each group carries its own c_id and c_name alongside its goods list, so walking
         * hot_goods yields items already grouped with no lookup into the category list.
         */
        public static class HotGoodsBean {
            private String c_id;
            private String c_name;
            private List<GoodsBean> goods;

            public String getC_id() {
                return c_id;
            }

            public String getC_name() {
                return c_name;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String id;
                private String goods_name;
                private String goods_cover;
                private String shop_price;
                /**
                 * market_price sits beside shop_price as a separate String; a difference such as
                 * "99" minus "79" = 20 must be computed by the caller after parsing.
                 */
                private String market_price;

                public String getId() {
                    return id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_cover() {
                    return goods_cover;
                }

                public String getShop_price() {
                    return shop_price;
                }

                public String getMarket_price() {
                    return market_price;
                }
            }
        }
    }
}
