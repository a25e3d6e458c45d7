/*
 * Parameter bean that adds an int ISPType to the common BaseInfo fields, with no HttpParam
 * annotation on it.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

/**
 * 获取流媒体服务请求的参数bean
 */
public class GetStreamServer extends BaseInfo {
    /**
     * ISPType：多流媒体服务器对应类型。
     */
    private int ISPType;

    public int getISPType() {
        return ISPType;
    }

    public void setISPType(int ispType) {
        ISPType = ispType;
    }
}
