/*
 * Holds client details that describe the app, kept as one shared instance: client type, OS
 * release, app version name, network type and the UMENG_CHANNEL metadata value. Every field stays
 * null until init is called with a Context. Only the network type can change afterwards, through
 * setNetType.
 */
package com.videogo.restful;

import android.content.Context;
import android.os.Build;

import com.videogo.util.Utils;

/**
 * 
 * 基本信息，与具体APP相关
 */
public class RestfulBaseInfo
{
    private RestfulBaseInfo()
    {
        
    }
    
    private static RestfulBaseInfo restfulBaseInfo = new RestfulBaseInfo();
    
    public static RestfulBaseInfo getInstance()
    {
        return restfulBaseInfo;
    }
    
    /**
     * Captures the network type once, at the moment of the call; later changes reach this object
     * only through setNetType.
     */
    public void init(Context context, String serUrl, String clientType)
    {
        mClientType = clientType;
        mOsVersion = Build.VERSION.RELEASE;
        
        mClientVersion = Utils.getVersionName(context);
        
        //实时可获取
        mNetType = Utils.getNetTypeName(context);
        
        mUmengChannel = Utils.getMetaData(context, "UMENG_CHANNEL");
    }

    /**
     * 客户端类型
     */
    private String mClientType;
    /**
     * 操作系统版本号
     */
    private String mOsVersion;
    /**
     * 客户端版本号
     */
    private String mClientVersion;
    /**
     * 网络类型
     */
    private String mNetType;
    /**
     * 友盟分配渠道
     */
    private String mUmengChannel;
    public String getClientType()
    {
        return mClientType;
    }
    public String getOsVersion()
    {
        return mOsVersion;
    }
    public String getClientVersion()
    {
        return mClientVersion;
    }
    public String getNetType()
    {
        return mNetType;
    }
    
    /**
     * Replaces the network type read by init, which is otherwise never refreshed.
     */
    public void setNetType(String netType)
    {
        this.mNetType = netType;
    }

    public String getUmengChannel() {
        return mUmengChannel;
    }
}
