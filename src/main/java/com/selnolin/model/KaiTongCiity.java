/*
 * Holds a city listing in two forms. city_list groups cities under a pinyin key, each group
 * carrying its own list, while hot_list is a flat list of the same city entry type. Only pinyin
 * can change after parsing.
 */
package com.selnolin.model;

import java.util.List;

public class KaiTongCiity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CityListBean> city_list;
        /**
         * hot_list holds its own entry objects; nothing here links a hot_list entry to the
         * matching entry inside a city_list group.
         */
        private List<CityListBean.ListBean> hot_list;

        public List<CityListBean> getCity_list() {
            return city_list;
        }

        public List<CityListBean.ListBean> getHot_list() {
            return hot_list;
        }

        public static class CityListBean {
            private List<ListBean> list;
            private String pinyin;

            public List<ListBean> getList() {
                return list;
            }

            public String getPinyin() {
                return pinyin;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public static class ListBean {
                private String short_name;
                private String id;
                /**
                 * lat and lng are doubles here, unlike the String coordinates in LuXianInfo and
                 * LuXianM, and they stay 0.0 when absent.
                 */
                private double lat;
                private double lng;

                public String getShort_name() {
                    return short_name;
                }

                public String getId() {
                    return id;
                }

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }
}
