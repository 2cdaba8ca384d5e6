/*
 * Holds a parsed detail response: title, author, content, counts and a citylist of named points.
 * Every class here implements Serializable, so the whole object, down to each city entry, can go
 * through Java serialization as long as citylist's runtime list class is serializable.
 */
package com.selnolin.model;

import java.io.Serializable;
import java.util.List;

public class LuXianInfo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CitylistBean> citylist;
        private String author;
        private String content;
        private String cover;
        private String create_time;
        private String look_num;
        private String share_url;
        private String title;

        public List<CitylistBean> getCitylist() {
            return citylist;
        }

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLook_num() {
            return look_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getTitle() {
            return title;
        }

        public static class CitylistBean implements Serializable {
            private String city_name;
            /**
             * lat and lng are Strings, so they must be parsed, for example with
             * Double.parseDouble, before use as coordinates. That parse throws on a null or blank
             * value.
             */
            private String lat;
            private String lng;

            public String getCity_name() {
                return city_name;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
