/*
 * Holds one page of a list response whose entries reuse ShouYeM.DataBean.ActivityBean, plus
 * page_count from paginate, which stays 0 when absent. This PaginateBean is its own class despite
 * having the same shape as those in HongXianM and LuXianM.
 */
package com.selnolin.model;

import java.util.List;

public class HuoDongM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ShouYeM.DataBean.ActivityBean> list;
        private PaginateBean paginate;

        public List<ShouYeM.DataBean.ActivityBean> getList() {
            return list;
        }

        public PaginateBean getPaginate() {
            return paginate;
        }

        public static class PaginateBean {
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }
    }
}
