/*
 * Stand-in for the device network SDK's NET_DVR_EZVIZ_USER_LOGIN_INFO (NOT part of the app): the
 * older relay login of a device (relay server address and port, device serial, account session).
 */
package com.hikvision.netsdk;

public class NET_DVR_EZVIZ_USER_LOGIN_INFO {
    public byte[] sOblatixServerAddress;
    public byte[] sDeviceID;
    public byte[] sClassSession;
    public int wPort;
}
