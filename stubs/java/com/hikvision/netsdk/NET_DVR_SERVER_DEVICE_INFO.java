/*
 * Stand-in for the device network SDK's NET_DVR_SERVER_DEVICE_INFO (NOT part of the app):
 * the door stations known to the indoor station (config 16035).
 */
package com.hikvision.netsdk;

public class NET_DVR_SERVER_DEVICE_INFO extends NET_DVR_CONFIG {
    public int dwDeviceNum;
    public NET_DVR_SERVER_DEVICE_CFG[] struDeviceCfg = new NET_DVR_SERVER_DEVICE_CFG[0];
}
