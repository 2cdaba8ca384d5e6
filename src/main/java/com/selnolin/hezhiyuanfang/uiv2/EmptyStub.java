package com.selnolin.hezhiyuanfang.uiv2;

/**
 * 空白占位
 */
public class EmptyStub {
}
