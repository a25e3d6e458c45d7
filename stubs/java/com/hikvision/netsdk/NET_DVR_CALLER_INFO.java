/*
 * Stand-in for the device network SDK's NET_DVR_CALLER_INFO (NOT part of the app):
 * the station calling the indoor station (config 16033);
 * byDevType 1 door station, 2 management centre, 3 indoor station, 4 wall station.
 */
package com.hikvision.netsdk;

public class NET_DVR_CALLER_INFO extends NET_DVR_CONFIG {
    public byte byDevType;
    public byte byZoneNo;
    public int wBuildingNo;
    public byte byUnitNo;
    public int wFloorNo;
    public byte byDevNo;
}
