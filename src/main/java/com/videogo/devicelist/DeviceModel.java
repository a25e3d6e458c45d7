/*
 * Value holder for one device model: a name, two resource ids and a type, all with getters and
 * setters. It also declares int model codes, negative for unnamed models and positive for named
 * ones.
 */
package com.videogo.devicelist;

/**
 * 根据设备型号获取预览页面背景图片等资源
 */
public class DeviceModel
{
    /**
     * Negative codes cover models without their own entry, split by whether they support Wi-Fi, so
     * they can never collide with the positive codes.
     */
    public static final int MODEL_OTHER_SUPPORT_WIFI       = -1;
    public static final int MODEL_OTHER_NOT_SUPPORT_WIWI   = -2;
    /**
     * Named models take consecutive codes from 1001 to 1012, with no gaps.
     */
    public static final int MODEL_C1                       = 1001;
    public static final int MODEL_C2                       = 1002;
    public static final int MODEL_C3                       = 1003;
    public static final int MODEL_C4                       = 1004;
    public static final int MODEL_F1                       = 1005;
    public static final int MODEL_A1                       = 1006;
    public static final int MODEL_R1                       = 1007;
    public static final int MODEL_N1                       = 1008;
    public static final int MODEL_D1                       = 1009;
    public static final int MODEL_C2_MINI                  = 1010;
    public static final int MODEL_X1                       = 1011;
    public static final int MODEL_R2                       = 1012;

    /**
     * May be null; nothing in this class checks it.
     */
    private String deviceName;
    /** 设备列表内部背景图片 */
    private int backgroundRes;
    /** 设备列表图标 */
    private int deviceBgRes;
    /** 设备类型 */
    private int deviceType;

    public DeviceModel( String deviceName, int backgroundRes, int deviceBgRes, int deviceType )
    {
        super();
        // The name goes through its setter and the other fields are assigned directly, which has
        // the same effect because the setter only assigns.
        setDeviceName(deviceName);
        this.backgroundRes = backgroundRes;
        this.deviceBgRes = deviceBgRes;
        this.deviceType = deviceType;
    }

    public int getBackgroundRes()
    {
        return backgroundRes;
    }

    public void setBackgroundRes( int backgroundRes )
    {
        this.backgroundRes = backgroundRes;
    }

    public int getDeviceBgRes()
    {
        return deviceBgRes;
    }

    public void setDeviceBgRes( int deviceBgRes )
    {
        this.deviceBgRes = deviceBgRes;
    }

    public int getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType( int deviceType )
    {
        this.deviceType = deviceType;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public void setDeviceName( String deviceName )
    {
        this.deviceName = deviceName;
    }
}
