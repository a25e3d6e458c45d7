/*
 * Builds parameters for the upgrade-package info request: the public parameters, plus the device
 * serial from a GetDevInfo argument when that serial is non-empty.
 */
package com.videogo.restful.model.devicemgr;

import android.text.TextUtils;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetDevInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取升级包信息接口 实现类
 * 
 * @ClassName: GetUpradeInfoReq.java
 * 
 */
public class GetUpradeInfoReq extends BaseRequest
{
    
    public static final String URL = "/api/device/upgrade/info/get";
    
    public static final String DEVICESERIAL = "deviceSerialNo";
    
    private GetDevInfo getDevInfo;
    
    @Override
    public List<NameValuePair> buidParams(BaseInfo info)
    {
        // 加入公共的参数
        addPublicParams(info);
        if (info instanceof GetDevInfo)
        {
            getDevInfo = (GetDevInfo)info;
            // TextUtils.isEmpty is true for both null and "", so either leaves the serial
            // parameter out rather than sending an empty value.
            if (!TextUtils.isEmpty(getDevInfo.getDeviceSerial()))
            {
                nvps.add(new BasicNameValuePair(DEVICESERIAL, getDevInfo.getDeviceSerial()));
            }
        }
        // Unlike the sibling requests here, a non-GetDevInfo argument still returns nvps, which
        // then holds only the public parameters.
        return nvps;
    }
}
