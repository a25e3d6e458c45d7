/*
 * Stand-in for the device network SDK's NET_DVR_CALL_STATUS (NOT part of the app):
 * the indoor station's call status (status 16034): 1 idle, 2 ringing, 3 in a call.
 */
package com.hikvision.netsdk;

public class NET_DVR_CALL_STATUS extends NET_DVR_CONFIG {
    public byte byCallStatus;
}
