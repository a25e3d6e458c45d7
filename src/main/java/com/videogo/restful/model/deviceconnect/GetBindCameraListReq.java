/*
 * Builds the query parameters for listing the IPCs bound to a detector at URL: buidParams accepts
 * only a BaseDetectorInfo bean and adds its device serial and peripheral serial.
 */
package com.videogo.restful.model.deviceconnect;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.BaseDetectorInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取绑定的ipc列表
 */
public class GetBindCameraListReq extends BaseRequest {
    private BaseDetectorInfo baseDetectorInfo;

    public static final String URL = "/api/deviceConnect/ipcBindList";

    public static final String DEVICESERIAL = "deviceSerial";

    public static final String PERIPHERALRIAL = "peripheralSerial";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        // Runs before the type check, so it is called even when the method returns null.
        addPublicParams(baseInfo);
        if (baseInfo instanceof BaseDetectorInfo) {
            baseDetectorInfo = (BaseDetectorInfo) baseInfo;
            nvps.add(new BasicNameValuePair(DEVICESERIAL, baseDetectorInfo.getDeviceSerial()));
            nvps.add(new BasicNameValuePair(PERIPHERALRIAL, baseDetectorInfo.getPeripheralSerial()));
        } else {
            // Any other BaseInfo type gives null in place of a list.
            return null;
        }
        return nvps;
    }
}
