/*
 * Wraps a code string and a DataBean inheriting all members of FuJinDeRen.DataBean.ListBean
 * unchanged.
 */
package com.selnolin.model;

public class ZhaoHaoYou {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends FuJinDeRen.DataBean.ListBean {
    }
}
