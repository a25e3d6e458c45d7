/*
 * Stand-in for the stream SDK's callback (com.oblatix.stream.EZStreamCallback), written from the
 * app's callers. Data types: 1 header, 2 stream data, 100 end of a playback. Message 1 with a
 * non-zero code: the stream failed with that code.
 */
package com.oblatix.stream;

public interface EZStreamCallback {
    void onDataCallBack(int dataType, byte[] data, int len);

    void onMessageCallBack(int msgType, int errorCode);

    void onStatisticsCallBack(int type, String data);
}
