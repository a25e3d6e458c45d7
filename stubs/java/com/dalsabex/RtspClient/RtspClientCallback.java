// Stand-in for the native RTSP client's callback (com.dalsabex.RtspClient.RtspClientCallback), written from its callers.
package com.dalsabex.RtspClient;

public interface RtspClientCallback {
    void onMessageCallBack(int engine, int serverType, int serverCmd, int playHandle, int msgDataLen);

    void onDataCallBack(int playHandle, int dataType, byte[] dataBuffer, int dataSize, int timeStamp, int channel, int seq);
}
