/*
 * Stand-in for the device network SDK's NET_DVR_SERVER_DEVICE_CFG (NOT part of the app):
 * one door station known to the indoor station.
 */
package com.hikvision.netsdk;

public class NET_DVR_SERVER_DEVICE_CFG extends NET_DVR_CONFIG {
    public byte[] byDeviceName = new byte[0];
    public byte byDeviceID;
}
