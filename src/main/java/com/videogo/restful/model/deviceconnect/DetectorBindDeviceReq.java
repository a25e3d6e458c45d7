/*
 * Builds the query parameters for binding a detector to an IPC device at URL: buidParams accepts
 * only a DetectorBindDevice bean and adds its device serial, peripheral serial, IPC serial and
 * operation as four pairs.
 */
package com.videogo.restful.model.deviceconnect;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DetectorBindDevice;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑定探测器与ipc设备
 */
public class DetectorBindDeviceReq extends BaseRequest {
    private DetectorBindDevice detectorBindDevice;

    public static final String URL = "/api/deviceConnect/ipcBind";

    public static final String DEVICESERIAL = "deviceSerial";

    public static final String PERIPHERALRIAL = "peripheralSerial";

    public static final String IPCSERIAL = "ipcSerial";

    public static final String OPERATION = "operation";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        // Runs before the type check, so it is called even when null is returned.
        addPublicParams(baseInfo);
        if (baseInfo instanceof DetectorBindDevice) {
            detectorBindDevice = (DetectorBindDevice) baseInfo;
            nvps.add(new BasicNameValuePair(DEVICESERIAL, detectorBindDevice.getDeviceSerial()));
            nvps.add(new BasicNameValuePair(PERIPHERALRIAL, detectorBindDevice.getPeripheralSerial()));
            nvps.add(new BasicNameValuePair(IPCSERIAL, detectorBindDevice.getIpcSerial()));
            // The operation value is appended to an empty string to turn it into text for the
            // pair.
            nvps.add(new BasicNameValuePair(OPERATION, detectorBindDevice.getOperation() + ""));
        } else {
            // Any other BaseInfo type gives null rather than a partly filled list.
            return null;
        }
        return nvps;
    }
}
