/*
 * Holds a list under data whose entries each carry an author's logo and nickname, a goods_rank,
 * text content, a creation time and a list of image strings. Entries are read-only, and goods_rank
 * is a String, so any numeric use of it needs parsing.
 */
package com.selnolin.model;

import java.util.List;

public class ShangPinPingJiaList {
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
            private String user_logo;
            private String user_nickname;
            private String goods_rank;
            private String content;
            private String create_time;
            /**
             * imgs is null rather than empty when never filled, so check it before iterating or
             * counting.
             */
            private List<String> imgs;

            public String getUser_logo() {
                return user_logo;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getGoods_rank() {
                return goods_rank;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }
    }
}
