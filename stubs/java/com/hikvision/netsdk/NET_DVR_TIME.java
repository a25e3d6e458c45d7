/*
 * Stand-in for the device network SDK's NET_DVR_TIME (NOT part of the app):
 * a point in time (month 1-based).
 */
package com.hikvision.netsdk;

public class NET_DVR_TIME extends NET_DVR_CONFIG {
    public int dwYear;
    public int dwMonth;
    public int dwDay;
    public int dwHour;
    public int dwMinute;
    public int dwSecond;
}
