/*
 * Stand-in for the device network SDK's NET_DVR_COMPRESSION_INFO_V30 (NOT part of the app):
 * transcoding parameters of a playback.
 */
package com.hikvision.netsdk;

public class NET_DVR_COMPRESSION_INFO_V30 extends NET_DVR_CONFIG {
    public byte byResolution;
    public int dwVideoFrameRate;
    public int dwVideoBitrate;
}
