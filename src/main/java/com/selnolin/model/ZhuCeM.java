/*
 * Carries one account record under data with identity, verification, rank, login, linked-account,
 * role, order, membership and sharing fields. Every field has a getter only, so the record is
 * read-only once built and a changed account has to be read into a new object. All fields except
 * add_friend_count are Strings, so flags such as is_vip and counts such as order_count are
 * compared or parsed as text.
 */
package com.selnolin.model;

public class ZhuCeM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String user_logo;
        private String user_nickname;
        private String real_name;
        private String mobile;
        private String pay_pass;
        private String account;
        private String sex;
        private String id_card;
        private String id_card_img1;
        private String id_card_img2;
        /**
         * The verification fields are independent Strings; nothing here derives is_auth from
         * check_time, check_opt or cause.
         */
        private String is_auth;
        private String check_time;
        private String check_opt;
        private String cause;
        private String rank_id;
        private String rank_name;
        /**
         * integral is a String; a value such as "120" must be parsed before adding points, e.g.
         * 120 + 30 = 150, and the result cannot be written back because there is no setter.
         */
        private String integral;
        /**
         * user_token cannot be replaced in place because it has no setter; a new value means a new
         * object.
         */
        private String user_token;
        private String last_login_time;
        private String status;
        private String qq_key;
        private String weixin_key;
        /**
         * is_chauffeur, is_traveller and is_merchant are separate String flags, so more than one
         * can be set at once; this class does not make them exclusive.
         */
        private String is_chauffeur;
        private String is_traveller;
        private String is_merchant;
        /**
         * order_count and shopOrder_count are distinct counters kept as Strings; neither includes
         * or is derived from the other here.
         */
        private String order_count;
        private String shopOrder_count;
        private String is_vip;
        /**
         * expire_time is raw text and is not compared with is_vip here, so a caller checking
         * membership reads both.
         */
        private String expire_time;
        private String share_url;
        private String share_reg;
        private String mood_cover;
        private String pa_share_desc;
        /**
         * add_friend_count is the only int field and reads 0 when absent, where every String field
         * would read null.
         */
        private int add_friend_count;

        public String getId() {
            return id;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPay_pass() {
            return pay_pass;
        }

        public String getAccount() {
            return account;
        }

        public String getSex() {
            return sex;
        }

        public String getId_card() {
            return id_card;
        }

        public String getId_card_img1() {
            return id_card_img1;
        }

        public String getId_card_img2() {
            return id_card_img2;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getCheck_time() {
            return check_time;
        }

        public String getCheck_opt() {
            return check_opt;
        }

        public String getCause() {
            return cause;
        }

        public String getRank_id() {
            return rank_id;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getIntegral() {
            return integral;
        }

        public String getUser_token() {
            return user_token;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public String getStatus() {
            return status;
        }

        public String getQq_key() {
            return qq_key;
        }

        public String getWeixin_key() {
            return weixin_key;
        }

        public String getIs_chauffeur() {
            return is_chauffeur;
        }

        public String getIs_traveller() {
            return is_traveller;
        }

        public String getIs_merchant() {
            return is_merchant;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getShopOrder_count() {
            return shopOrder_count;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_reg() {
            return share_reg;
        }

        public String getMood_cover() {
            return mood_cover;
        }

        public String getPa_share_desc() {
            return pa_share_desc;
        }

        public int getAdd_friend_count() {
            return add_friend_count;
        }
    }
}
