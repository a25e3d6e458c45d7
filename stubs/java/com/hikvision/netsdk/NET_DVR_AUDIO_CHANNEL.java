/*
 * Stand-in for the device network SDK's NET_DVR_AUDIO_CHANNEL (NOT part of the app):
 * the channel whose audio encoding is asked for.
 */
package com.hikvision.netsdk;

public class NET_DVR_AUDIO_CHANNEL extends NET_DVR_CONFIG {
    public int dwChannelNum;
}
