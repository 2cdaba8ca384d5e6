/*
 * Serves as a shared response shape. Its single data block carries fields for several different
 * replies: an Android version record, a set of WeChat pay parameters, a string list, and single
 * values such as id, name, cover and the pa_ settings. XiuGaiNiChengActivity passes it as the
 * listener's target type. A reply fills only the fields it contains; the rest keep their null
 * default.
 */
package com.selnolin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Commnt {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AndroidBean android;
        private List<String> list;
        private WechatBean wechat;
        private String cover;
        private String id;
        private String name;
        private String pa_cancel_rate;
        private String pa_min_withdraw;
        private String pa_service_tel;
        private String result;
        private String scalar;

        public AndroidBean getAndroid() {
            return android;
        }

        public List<String> getList() {
            return list;
        }

        public WechatBean getWechat() {
            return wechat;
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPa_cancel_rate() {
            return pa_cancel_rate;
        }

        public String getPa_min_withdraw() {
            return pa_min_withdraw;
        }

        public String getPa_service_tel() {
            return pa_service_tel;
        }

        public String getResult() {
            return result;
        }

        public String getScalar() {
            return scalar;
        }

        /**
         * Version record whose four fields are all strings, so version_number and constraint are
         * compared or parsed as text by whoever reads them.
         */
        public static class AndroidBean {
            private String version_number;
            private String constraint;
            private String content;
            private String version_url;

            public String getVersion_number() {
                return version_number;
            }

            public String getConstraint() {
                return constraint;
            }

            public String getContent() {
                return content;
            }

            public String getVersion_url() {
                return version_url;
            }
        }

        /**
         * The field set matches the parameters of a WeChat Pay app payment request: appid,
         * partnerid, prepayid, noncestr, timestamp, package and sign.
         */
        public static class WechatBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * Kept as a string even though it holds a time value, so it is passed on without
             * numeric conversion.
             */
            private String timestamp;
            /**
             * package is a Java keyword, so Gson's SerializedName maps the JSON key "package" onto
             * packageX; a different annotation value would leave packageX null.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
