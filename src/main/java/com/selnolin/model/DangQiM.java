/*
 * Holds a list of schedule entries under data.list, each made of a date string and an s_type
 * string. Only getters are exposed.
 */
package com.selnolin.model;

import java.util.List;

public class DangQiM {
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
            private String schedule_date;
            private String s_type;

            public String getSchedule_date() {
                return schedule_date;
            }

            public String getS_type() {
                return s_type;
            }
        }
    }
}
