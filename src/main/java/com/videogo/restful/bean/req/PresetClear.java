/*
 * Parameter bean for clearing a pan-tilt preset at URL. The annotated subSerial, channelNo and
 * index fields go out alongside the common BaseInfo fields.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * 删除云台预置点的参数bean。<br>
 */
public class PresetClear extends BaseInfo {
    /** 接口的URL */
    public static final String URL = "/api/device/preset/clear";

    /** 设备序列号 */
    @HttpParam(name = "subSerial")
    private String subSerial;
    /** 通道号 */
    @HttpParam(name = "channelNo")
    private int channelNo;
    /** 预置点索引 */
    @HttpParam(name = "index")
    private int index;

    /**
     * channelNo and index are primitive ints, so they hold 0 until set.
     */
    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public void setSubSerial(String subSerial) {
        this.subSerial = subSerial;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
