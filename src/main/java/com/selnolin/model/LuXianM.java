/*
 * Holds a parsed response whose data can carry several lists at once: list and merchant of its own
 * wide ListBean, goods reusing GouwuChe's item type, chauffeur and traveler reusing
 * ZuCheBanYouM.DataBean.ListBean, plus paginate and a cart_count string. ListBean gathers fields
 * from many kinds of records into one shape. Fields a response leaves out stay null, or 0 for the
 * int fields check, count and visi. Only check and visi can change after parsing.
 */
package com.selnolin.model;

import java.io.Serializable;
import java.util.List;

public class LuXianM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * list and merchant share ListBean, so the same reading code fits both; which fields are
         * filled depends on what each response sends.
         */
        private List<ListBean> list;
        private PaginateBean paginate;
        private List<ListBean> merchant;
        /**
         * goods items are GouwuChe item objects, whose shop_price is a double, unlike the String
         * shop_price of ListBean here.
         */
        private List<GouwuChe.DataBean.ListBean> goods;
        /**
         * chauffeur and traveler share one element type, so the same reading code fits both lists.
         */
        private List<ZuCheBanYouM.DataBean.ListBean> chauffeur;
        private List<ZuCheBanYouM.DataBean.ListBean> traveler;
        /**
         * cart_count is a String and must be parsed before use as a number.
         */
        private String cart_count;

        public List<ListBean> getList() {
            return list;
        }

        public PaginateBean getPaginate() {
            return paginate;
        }

        public List<ListBean> getMerchant() {
            return merchant;
        }

        public List<GouwuChe.DataBean.ListBean> getGoods() {
            return goods;
        }

        public List<ZuCheBanYouM.DataBean.ListBean> getChauffeur() {
            return chauffeur;
        }

        public List<ZuCheBanYouM.DataBean.ListBean> getTraveler() {
            return traveler;
        }

        public String getCart_count() {
            return cart_count;
        }

        /**
         * ListBean is Serializable, so an entry can be passed on its own through Java
         * serialization, provided its imgs list has a serializable runtime class too. The DataBean
         * and LuXianM wrappers are not Serializable.
         */
        public static class ListBean implements Serializable {
            private String act;
            private String address;
            private String amount;
            private String balance;
            private String cause;
            /**
             * check, count and visi are the only int fields. An absent value leaves them at 0,
             * which cannot be told apart from a sent 0.
             */
            private int check;
            private String city_name;
            private String collect_id;
            /**
             * content and context are two distinct fields, as are mer_name and merchant_name. Each
             * maps only its own key, and neither falls back to the other.
             */
            private String content;
            private String context;
            private int count;
            private String cover;
            private String create_time;
            private String days;
            private String describe;
            private String digest;
            /**
             * distance, price, shop_price, total_price and similar numeric-looking values are
             * Strings, so sorting or summing them needs parsing first. Compared as text, "10"
             * sorts before "9".
             */
            private String distance;
            private String district_name;
            private String expire_time;
            private String ftime;
            private String goods_cover;
            private String goods_name;
            private String goods_rank;
            private String id;
            /**
             * imgs stays null, not empty, when never set, so check it before iterating.
             */
            private List<String> imgs;
            private String integral_num;
            /**
             * is_check and is_must_member are text flags separate from the int check; setCheck
             * never changes is_check.
             */
            private String is_check;
            private String is_must_member;
            private String look_num;
            private String market_price;
            private String mer_name;
            private String merchant_name;
            private String mobile;
            private String name;
            private String num;
            private String opt_type;
            private String order_status;
            private String pj_num;
            private String price;
            private String province_name;
            private String rank_name;
            private String sex;
            private String shop_price;
            private String title;
            private String total_price;
            private String user_logo;
            private String user_nickname;
            private int visi;
            private String cat_id;
            /**
             * lat and lng are Strings here, unlike the double coordinates of KaiTongCiity city
             * entries.
             */
            private String lat;
            private String lng;
            private String param_value;
            private String phone;
            private String source;
            private String uid;

            public String getAct() {
                return act;
            }

            public String getAddress() {
                return address;
            }

            public String getAmount() {
                return amount;
            }

            public String getBalance() {
                return balance;
            }

            public String getCause() {
                return cause;
            }

            public int getCheck() {
                return check;
            }

            /**
             * setCheck and setVisi are the only ways to change an entry after parsing. They alter
             * this object only, so a copy already made by serialization keeps the value it had
             * when written.
             */
            public void setCheck(int check) {
                this.check = check;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getCollect_id() {
                return collect_id;
            }

            public String getContent() {
                return content;
            }

            public String getContext() {
                return context;
            }

            public int getCount() {
                return count;
            }

            public String getCover() {
                return cover;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDays() {
                return days;
            }

            public String getDescribe() {
                return describe;
            }

            public String getDigest() {
                return digest;
            }

            public String getDistance() {
                return distance;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getFtime() {
                return ftime;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_rank() {
                return goods_rank;
            }

            public String getId() {
                return id;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public String getIntegral_num() {
                return integral_num;
            }

            public String getIs_check() {
                return is_check;
            }

            public String getIs_must_member() {
                return is_must_member;
            }

            public String getLook_num() {
                return look_num;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getMer_name() {
                return mer_name;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getOpt_type() {
                return opt_type;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getPj_num() {
                return pj_num;
            }

            public String getPrice() {
                return price;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getRank_name() {
                return rank_name;
            }

            public String getSex() {
                return sex;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getTitle() {
                return title;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public int getVisi() {
                return visi;
            }

            /**
             * Like setCheck, setVisi changes only this field; nothing here recomputes any other
             * field from it.
             */
            public void setVisi(int visi) {
                this.visi = visi;
            }

            public String getCat_id() {
                return cat_id;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getParam_value() {
                return param_value;
            }

            public String getPhone() {
                return phone;
            }

            public String getSource() {
                return source;
            }

            public String getUid() {
                return uid;
            }
        }

        public static class PaginateBean {
            /**
             * page_count stays 0 when paginate is sent without it, and paginate itself stays null
             * when the response omits it.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }
    }
}
