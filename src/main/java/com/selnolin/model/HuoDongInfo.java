/*
 * Holds the parsed detail of a single item: many text fields, an imgs list and an applyList of
 * people, each giving activity_mobile, user_logo and user_nickname. Every field is read-only and
 * is either a String or a list. That includes price, amount, balance and number, so callers must
 * parse them before comparing or computing.
 */
package com.selnolin.model;

import java.util.List;

public class HuoDongInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * applyList and imgs stay null, not empty, when never set, so callers should check before
         * iterating.
         */
        private List<ApplyListBean> applyList;
        private List<String> imgs;
        private String amount;
        /**
         * apply_number and number are separate String fields. Nothing here compares them or
         * derives either from the size of applyList.
         */
        private String apply_number;
        private String balance;
        private String content;
        private String create_time;
        private String describe;
        private String expire_time;
        private String free_rank_id;
        private String free_rank_name;
        /**
         * is_close and is_free are text flags, so a test must use equals against the string values
         * the response sends.
         */
        private String is_close;
        private String is_free;
        private String number;
        private String opt_type;
        private String pay_type;
        private String price;
        /**
         * share_url is passed on exactly as received; nothing here builds or checks it.
         */
        private String share_url;
        private String title;

        public List<ApplyListBean> getApplyList() {
            return applyList;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getAmount() {
            return amount;
        }

        public String getApply_number() {
            return apply_number;
        }

        public String getBalance() {
            return balance;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDescribe() {
            return describe;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getFree_rank_id() {
            return free_rank_id;
        }

        public String getFree_rank_name() {
            return free_rank_name;
        }

        public String getIs_close() {
            return is_close;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getNumber() {
            return number;
        }

        public String getOpt_type() {
            return opt_type;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getPrice() {
            return price;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getTitle() {
            return title;
        }

        public static class ApplyListBean {
            private String activity_mobile;
            private String user_logo;
            private String user_nickname;

            public String getActivity_mobile() {
                return activity_mobile;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getUser_nickname() {
                return user_nickname;
            }
        }
    }
}
