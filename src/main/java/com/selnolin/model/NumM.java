/*
 * Holds a response whose data wraps a list of columns, each pairing a String id with an int count;
 * no constructor or setter assigns any field, so values must be filled in from outside, such as by
 * reflection.
 */
package com.selnolin.model;

import java.util.List;

public class NumM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ColumnBean> column;

        public List<ColumnBean> getColumn() {
            return column;
        }

        public static class ColumnBean {
            private String id;
            /**
             * count is a primitive int, so a missing value reads as 0 rather than null.
             */
            private int count;

            public String getId() {
                return id;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
