// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DeviceProtocolTransmit, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class DeviceProtocolTransmit extends BaseInfo {
    private String cmd;
    private String deviceSerial;
    private String transferXml;
    public String getCmd() { return cmd; }
    public String getDeviceSerial() { return deviceSerial; }
    public String getTransferXml() { return transferXml; }
}
