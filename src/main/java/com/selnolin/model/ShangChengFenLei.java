/*
 * Holds a String cart_count and a list of groups under data, where each group has a name, an int
 * check value and a nested list of categories with id, name and cover. check is the only field
 * with a setter, so a caller can change it on a loaded group while everything else stays as
 * received.
 */
package com.selnolin.model;

import java.util.List;

public class ShangChengFenLei {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cart_count;
        private List<ListBean> list;

        public String getCart_count() {
            return cart_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            /**
             * check is a primitive int and defaults to 0 when not supplied; setCheck overwrites it
             * in place, so every holder of the same ListBean sees the change.
             */
            private int check;
            private List<CateBean> cate;

            public String getName() {
                return name;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public List<CateBean> getCate() {
                return cate;
            }

            public static class CateBean {
                private String id;
                private String name;
                private String cover;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getCover() {
                    return cover;
                }
            }
        }
    }
}
