/*
 * Holds a parsed response whose data lists packages and a user_logo. Gson maps the JSON key
 * package onto packageX, because package is a reserved word in Java and cannot be a field name.
 * Only a package's check can change after parsing.
 */
package com.selnolin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HuiYuanInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("package")
        private List<PackageBean> packageX;
        private String user_logo;

        public List<PackageBean> getPackageX() {
            return packageX;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public static class PackageBean {
            /**
             * check stays 0 until set. Setting it on one package leaves every other package
             * untouched.
             */
            private int check;
            private String name;
            private String price;
            private String id;

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getId() {
                return id;
            }
        }
    }
}
