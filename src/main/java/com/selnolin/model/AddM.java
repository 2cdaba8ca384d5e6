/*
 * Holds a parsed reply made of a numeric status and a result. The result carries an address
 * component with a street and a list of named points of interest. Fields have getters only, so
 * instances are read once filled and never changed here.
 */
package com.selnolin.model;

import java.util.List;

public class AddM {
    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {
        private AddressComponentBean addressComponent;
        /**
         * No default list is created, so this is null when nothing filled it.
         */
        private List<PoisBean> pois;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public List<PoisBean> getPois() {
            return pois;
        }

        public static class AddressComponentBean {
            private String street;

            public String getStreet() {
                return street;
            }
        }

        public static class PoisBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
