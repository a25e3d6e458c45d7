/*
 * Stand-in for the device network SDK's NET_DVR_VIDEO_CALL_PARAM (NOT part of the app):
 * a call command (config 16036): 0 call, 1 cancel, 2 answer, 3 refuse,
 * 4 answer timeout, 5 hang up, 6 busy.
 */
package com.hikvision.netsdk;

public class NET_DVR_VIDEO_CALL_PARAM extends NET_DVR_CONFIG {
    public int dwCmdType;
}
