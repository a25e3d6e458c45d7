/*
 * Builds the form parameters for the digital-camera list request at URL: first the inherited
 * public parameters, then the device serial taken from a GetNVRCamers argument.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetNVRCamers;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetNVRCamersReq extends BaseRequest
{
    
    public static final String URL = "/api/device/cameras/digital";
    
    public static final String DEVICESERIAL = "deviceSerialNo";     // 设备序列号
    
    private GetNVRCamers getNVRCamers;
    
    @Override
    public List<NameValuePair> buidParams(BaseInfo info)
    {
        // 加入公共的参数
        addPublicParams(info);
        
        if (info instanceof GetNVRCamers)
        {
            // The cast argument is kept in a field, so the instance holds on to the last request
            // info it was given.
            getNVRCamers = (GetNVRCamers)info;
            nvps.add(new BasicNameValuePair(DEVICESERIAL, getNVRCamers.getDeviceSerial()));
        }
        else
        {
            // Any other BaseInfo type yields null, even though addPublicParams has already run.
            return null;
        }
        return nvps;
    }
    
}
