/*
 * Holds a two-level list: each entry in list has a name, an id and a check flag, plus a cityList
 * of sub-entries that carry the same three fields. check is the only mutable field at either
 * level.
 */
package com.selnolin.model;

import java.util.List;

public class LianDongCity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private List<CityListBean> cityList;
            private int check;
            private String name;
            private String id;

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public int getCheck() {
                return check;
            }

            /**
             * Setting check here does not touch the entries in cityList. Callers that want both
             * levels kept in step must update each sub-entry themselves.
             */
            public void setCheck(int check) {
                this.check = check;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public static class CityListBean {
                private int check;
                private String name;
                private String id;

                public int getCheck() {
                    return check;
                }

                /**
                 * check starts at 0 and changes only through this setter.
                 */
                public void setCheck(int check) {
                    this.check = check;
                }

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
