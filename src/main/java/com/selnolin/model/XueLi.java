/*
 * Holds a list under data whose entries each carry a single String, param_value; the list and each
 * value stay null when not supplied.
 */
package com.selnolin.model;

import java.util.List;

public class XueLi {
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
            private String param_value;

            public String getParam_value() {
                return param_value;
            }
        }
    }
}
