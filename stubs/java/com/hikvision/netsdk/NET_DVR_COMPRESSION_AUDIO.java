/*
 * Stand-in for the device network SDK's NET_DVR_COMPRESSION_AUDIO (NOT part of the app):
 * a device's audio encoding (type, sampling-rate index, bit-rate index).
 */
package com.hikvision.netsdk;

public class NET_DVR_COMPRESSION_AUDIO extends NET_DVR_CONFIG {
    public byte byAudioEncType;
    public byte byAudioSamplingRate;
    public byte byAudioBitRate;
}
