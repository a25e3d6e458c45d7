/*
 * Stand-in for the audio SDK's codec settings (com.hikvision.audio.AudioCodecParam), written from
 * the app's callers. Codec types: 1 G711A, 2 G711U, 3 G722, 4 G726, 5 MP2L2, 6 AAC.
 */
package com.hikvision.audio;

public class AudioCodecParam {
    public int nCodecType;
    public int nSampleRate;
    public int nBitRate;
    public int nBitWidth;
    public int nChannel;
    public int nVolume;
}
