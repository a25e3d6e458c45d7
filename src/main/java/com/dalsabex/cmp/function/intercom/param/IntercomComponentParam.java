/*
 * Empty base type that both intercom parameter holders extend; it holds no state.
 */
package com.dalsabex.cmp.function.intercom.param;

/**
 * 获取视源参数的接口类
 */
public class IntercomComponentParam {
    public IntercomComponentParam() {

    }
}
