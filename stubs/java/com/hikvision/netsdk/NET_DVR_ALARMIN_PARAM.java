/*
 * Stand-in for the device network SDK's NET_DVR_ALARMIN_PARAM (NOT part of the app):
 * one zone's detector settings (config 1182, entries of config 2227).
 */
package com.hikvision.netsdk;

public class NET_DVR_ALARMIN_PARAM extends NET_DVR_CONFIG {
    public int wZoneNo;
    public int wDetectorType;
    public byte byAlarmType;
    public byte byType;
    public int wInDelay;
    public int wOutDelay;
}
