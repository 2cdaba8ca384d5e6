/*
 * Holds one page of stores under data: a PaginateBean with the page count and a list of store
 * entries carrying name, category, intro, service, coordinates, address, phone, images and
 * counters. Only ListBean implements Serializable, so a single store entry can go through Java
 * object serialization on its own while the outer types cannot.
 */
package com.selnolin.model;

import java.io.Serializable;
import java.util.List;

public class StoresM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PaginateBean paginate;
        private List<ListBean> list;

        public PaginateBean getPaginate() {
            return paginate;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PaginateBean {
            /**
             * page_count is a primitive int and reads 0 when absent rather than null.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class ListBean implements Serializable {
            private String id;
            private String mer_name;
            private String cate_name;
            private String intro;
            private String service_name;
            /**
             * lat and lng are Strings; for use as coordinates they must be parsed, e.g. "31.23" to
             * 31.23, and a null value has to be handled by the caller.
             */
            private String lat;
            private String lng;
            private String address;
            private String phone;
            private String storefront_img;
            /**
             * imgs is declared by the List interface, so serializing a ListBean works only if the
             * concrete list instance is serializable.
             */
            private List<String> imgs;
            private String look_num;
            /**
             * evl_score and look_num are Strings; averaging or sorting needs parsing first.
             */
            private String evl_score;

            public String getId() {
                return id;
            }

            public String getMer_name() {
                return mer_name;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getIntro() {
                return intro;
            }

            public String getService_name() {
                return service_name;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }

            public String getStorefront_img() {
                return storefront_img;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public String getLook_num() {
                return look_num;
            }

            public String getEvl_score() {
                return evl_score;
            }
        }
    }
}
