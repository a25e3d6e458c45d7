// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DetectorBindDevice, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class DetectorBindDevice extends BaseInfo {
    private String deviceSerial;
    private String ipcSerial;
    private String operation;
    private String peripheralSerial;
    public String getDeviceSerial() { return deviceSerial; }
    public String getIpcSerial() { return ipcSerial; }
    public String getOperation() { return operation; }
    public String getPeripheralSerial() { return peripheralSerial; }
}
