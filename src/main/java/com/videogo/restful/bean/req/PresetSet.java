/*
 * Parameter bean for setting a pan-tilt preset at URL. It carries the device serial, channel
 * number, preset name and an image File under the parameter name Filedata, alongside the common
 * BaseInfo fields.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

import java.io.File;

/**
 * 设置云台预置点的参数bean。<br>
 */
public class PresetSet extends BaseInfo {
    /** 接口的URL */
    public static final String URL = "/api/device/preset/set";

    /** 设备序列号 */
    @HttpParam(name = "subSerial")
    private String subSerial;
    /** 通道号 */
    @HttpParam(name = "channelNo")
    private int channelNo;
    /** 预置点名 */
    @HttpParam(name = "name")
    private String name;
    /** 待上传预置点图片 */
    @HttpParam(name = "Filedata")
    private File Filedata;

    /**
     * channelNo is a primitive int and holds 0 until set.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getFiledata() {
        return Filedata;
    }

    /**
     * The File reference is stored as given, without checking that it exists or can be read.
     */
    public void setFiledata(File filedata) {
        Filedata = filedata;
    }
}
