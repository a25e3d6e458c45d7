/*
 * Builds the query parameters for listing connected IPCs at URL: buidParams accepts only a
 * BaseDevInfo bean and adds its device serial.
 */
package com.videogo.restful.model.deviceconnect;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.BaseDevInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取已连接ipc列表
 */
public class GetConnectCameraListReq extends BaseRequest {
    private BaseDevInfo baseDevInfo;

    public static final String URL = "/api/deviceConnect/ipcList";

    public static final String DEVICESERIAL = "deviceSerial";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        // Any other BaseInfo type returns null, after addPublicParams has already run.
        if (baseInfo instanceof BaseDevInfo) {
            baseDevInfo = (BaseDevInfo) baseInfo;
            nvps.add(new BasicNameValuePair(DEVICESERIAL, baseDevInfo.getDeviceSerial()));
        } else {
            return null;
        }
        return nvps;
    }
}
