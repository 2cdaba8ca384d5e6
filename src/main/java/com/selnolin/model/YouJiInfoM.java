/*
 * Models a detail view under data: one TravelBean with the post and its counters and flags, a list
 * of TravelPjBean comments, and a list of praise strings. TravelBean exposes setters only for
 * is_praise and is_Pj, so a caller can toggle those two flags on the loaded object while counts
 * such as praise_num and pj_num keep their received values. TravelPjBean has setters for its
 * fields, so comment entries can also be built by callers and not only read from mapped data.
 */
package com.selnolin.model;

import java.util.List;

public class YouJiInfoM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TravelBean travel;
        private List<TravelPjBean> travelPj;
        /**
         * praise is a separate list of Strings and is not tied to praise_num; nothing here keeps
         * the list size and the count in step.
         */
        private List<String> praise;

        public TravelBean getTravel() {
            return travel;
        }

        public List<TravelPjBean> getTravelPj() {
            return travelPj;
        }

        public List<String> getPraise() {
            return praise;
        }

        public static class TravelBean {
            private String title;
            private String user_logo;
            private String user_nickname;
            private String content;
            private String create_time;
            private String look_num;
            /**
             * praise_num and pj_num are Strings, so bumping one after a toggle means parsing,
             * adding and writing back text, e.g. "7" to 8; TravelBean has no setter for them, so
             * such a change cannot be stored here.
             */
            private String praise_num;
            private String pj_num;
            /**
             * is_praise and is_Pj are String flags with setters; the setters store any text
             * without checking it.
             */
            private String is_praise;
            private String is_Pj;
            /**
             * do_comment_id and share_url are read-only Strings and stay null when not supplied.
             */
            private String do_comment_id;
            private String share_url;

            public String getTitle() {
                return title;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getLook_num() {
                return look_num;
            }

            public String getPraise_num() {
                return praise_num;
            }

            public String getPj_num() {
                return pj_num;
            }

            public String getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(String is_praise) {
                this.is_praise = is_praise;
            }

            public String getIs_Pj() {
                return is_Pj;
            }

            public void setIs_Pj(String is_Pj) {
                this.is_Pj = is_Pj;
            }

            public String getDo_comment_id() {
                return do_comment_id;
            }

            public String getShare_url() {
                return share_url;
            }
        }

        /**
         * A caller can create an entry and fill it in field by field through the setters, which
         * store values without checks.
         */
        public static class TravelPjBean {
            private String user_nickname;
            private String user_logo;
            private String rank_name;
            private String sex;
            private String content;
            private String create_time;

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public void setUser_logo(String user_logo) {
                this.user_logo = user_logo;
            }

            public String getRank_name() {
                return rank_name;
            }

            public void setRank_name(String rank_name) {
                this.rank_name = rank_name;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
