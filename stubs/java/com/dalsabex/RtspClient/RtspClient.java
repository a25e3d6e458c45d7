/*
 * Stand-in for the native RTSP client (com.dalsabex.RtspClient.RtspClient) of the older play stack,
 * written from its callers. The devices of the stand-in world are reached through the stream client
 * and the device SDK stand-ins only; this client creates no engine, so the calls are refused with
 * getLastError() telling why, as the device SDK stand-in refuses its older relay login.
 */
package com.dalsabex.RtspClient;

public class RtspClient {

    /** The raw code of a refused call (the app adds its RTSP base to it). */
    private static final int ERR_UNSUPPORTED = 23;

    private static final RtspClient INSTANCE = new RtspClient();

    private int mLastError = 0;

    public static RtspClient getInstance() {
        return INSTANCE;
    }

    public int getLastError() {
        return mLastError;
    }

    public int createRtspClientEngine(RtspClientCallback callback, int type) {
        mLastError = ERR_UNSUPPORTED;
        return -1;
    }

    public boolean startRtspProc(int engine, String url) {
        mLastError = ERR_UNSUPPORTED;
        return false;
    }

    /** No engine was created, so there is nothing to stop or release. */
    public void stopRtspProc(int engine) {
    }

    public void releaseRtspClientEngineer(int engine) {
    }
}
