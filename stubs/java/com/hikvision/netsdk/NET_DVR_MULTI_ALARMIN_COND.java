/*
 * Stand-in for the device network SDK's NET_DVR_MULTI_ALARMIN_COND (NOT part of the app):
 * the zones asked for in config 2227 (-1 = unused entry).
 */
package com.hikvision.netsdk;

public class NET_DVR_MULTI_ALARMIN_COND extends NET_DVR_CONFIG {
    public int[] iZoneNo = new int[64];
}
