/*
 * Holds a parsed list of posts: each ListBean entry has author fields, text, imgs and two nested
 * lists, praise_list and comment_list. The entry and both nested types are Serializable, so a
 * whole post can be serialized together with its praise and comment entries; the DataBean and
 * Moods wrappers cannot. After parsing, only is_praised on a post and both fields of a praise
 * entry can change, while comments are read-only.
 */
package com.selnolin.model;

import java.io.Serializable;
import java.util.List;

public class Moods {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String uid;
            private String user_logo;
            private String user_nickname;
            private String content;
            private String create_time;
            private String distance;
            /**
             * is_praised is a String, not a boolean, so toggling it means setting one of the text
             * values the response uses. setIs_praised does not add to or remove from praise_list,
             * which must be updated separately to stay in step.
             */
            private String is_praised;
            private List<String> imgs;
            /**
             * praise_list and comment_list stay null, not empty, when never set, so check them
             * before iterating.
             */
            private List<PraiseListBean> praise_list;
            private List<CommentListBean> comment_list;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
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

            public String getDistance() {
                return distance;
            }

            public String getIs_praised() {
                return is_praised;
            }

            public void setIs_praised(String is_praised) {
                this.is_praised = is_praised;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public List<PraiseListBean> getPraise_list() {
                return praise_list;
            }

            public List<CommentListBean> getComment_list() {
                return comment_list;
            }

            /**
             * Unlike CommentListBean, both fields here have setters, so a praise entry can be
             * filled after construction without parsing.
             */
            public static class PraiseListBean implements Serializable {
                private String from_uid;
                private String user_nickname;

                public String getFrom_uid() {
                    return from_uid;
                }

                public void setFrom_uid(String from_uid) {
                    this.from_uid = from_uid;
                }

                public String getUser_nickname() {
                    return user_nickname;
                }

                public void setUser_nickname(String user_nickname) {
                    this.user_nickname = user_nickname;
                }
            }

            /**
             * replied_uid and replied_user_nickname are separate from from_uid and user_nickname,
             * and nothing here checks that they are set together.
             */
            public static class CommentListBean implements Serializable {
                private String from_uid;
                private String user_nickname;
                private String replied_uid;
                private String replied_user_nickname;
                private String comment;

                public String getFrom_uid() {
                    return from_uid;
                }

                public String getUser_nickname() {
                    return user_nickname;
                }

                public String getReplied_uid() {
                    return replied_uid;
                }

                public String getReplied_user_nickname() {
                    return replied_user_nickname;
                }

                public String getComment() {
                    return comment;
                }
            }
        }
    }
}
