/*
 * Carries one record under data: the author's logo, nickname and rank name, the text content,
 * creation time, goods_rank and score, plus a list of image strings. All fields are Strings or a
 * List with getters only, so they stay null unless filled in when the object is built.
 */
package com.selnolin.model;

import java.util.List;

public class PingJiaInfoM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_logo;
        private String user_nickname;
        private String rank_name;
        private String content;
        private String create_time;
        private String goods_rank;
        private String score;
        /**
         * imgs is null rather than empty when never filled, so callers iterating it must check
         * first.
         */
        private List<String> imgs;

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGoods_rank() {
            return goods_rank;
        }

        public String getScore() {
            return score;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
