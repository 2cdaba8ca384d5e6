/*
 * Holds a list under data of entries that each pair a type string with content text. Both fields
 * have setters, so entries can also be built or edited by callers rather than only read.
 */
package com.selnolin.model;

import java.util.List;

public class YiJianFanKuiM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The setters store values as given, with no check on null or empty input.
         */
        public static class ListBean {
            private String type;
            private String content;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
