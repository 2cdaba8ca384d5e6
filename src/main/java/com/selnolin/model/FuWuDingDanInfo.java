/*
 * Holds the detail of one service order: order number and status, pay time and type, price
 * figures, days, start and end times, a description, and the other party's name and avatar, plus
 * c_t_id. All values are strings with getters only. Times and amounts therefore need parsing
 * before any comparison or arithmetic.
 */
package com.selnolin.model;

public class FuWuDingDanInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String c_t_id;
        private String d_price;
        private String days;
        private String desc;
        private String end_time;
        private String order_no;
        private String order_status;
        private String pay_time;
        private String pay_type;
        private String price;
        private String real_name;
        private String start_time;
        private String user_logo;

        public String getC_t_id() {
            return c_t_id;
        }

        public String getD_price() {
            return d_price;
        }

        public String getDays() {
            return days;
        }

        public String getDesc() {
            return desc;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getPrice() {
            return price;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getUser_logo() {
            return user_logo;
        }
    }
}
