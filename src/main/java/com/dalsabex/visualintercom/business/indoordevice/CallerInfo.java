/*
 * Gives read-only access to the zone, building, unit, floor, device number and device type fields
 * of a native caller-info structure, reading each field afresh on every call.
 */
package com.dalsabex.visualintercom.business.indoordevice;

import com.hikvision.netsdk.NET_DVR_CALLER_INFO;

public class CallerInfo
{
    private NET_DVR_CALLER_INFO mCaller;

    /**
     * Holds the reference itself rather than a copy; a null caller makes every getter throw.
     */
    public CallerInfo(NET_DVR_CALLER_INFO caller)
    {
        mCaller = caller;
    }

    public byte getDeviceType()
    {
        return mCaller.byDevType;
    }

    public byte getZoneNo()
    {
        return mCaller.byZoneNo;
    }

    public int getBuildingNo()
    {
        return mCaller.wBuildingNo;
    }

    public byte getUnitNo()
    {
        return mCaller.byUnitNo;
    }

    public int getFloorNo()
    {
        return mCaller.wFloorNo;
    }

    public byte getDeviceNo()
    {
        return mCaller.byDevNo;
    }

}
