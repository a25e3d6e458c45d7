/*
 * Stand-in for the native CAS client (com.dalsabex.CASClient.CASClient) of the older play stack,
 * written from its callers. The devices of the stand-in world are reached through the stream client
 * and the device SDK stand-ins only; this client knows no session, so every call is refused with
 * getLastError() telling why, as the device SDK stand-in refuses its older relay login.
 */
package com.dalsabex.CASClient;

import java.util.List;

public class CASClient {

    /** The raw code of a refused call (the app adds its CAS base to it). */
    private static final int ERR_UNSUPPORTED = 23;

    private static final CASClient INSTANCE = new CASClient();

    private int mLastError = 0;

    public static CASClient getInstance() {
        return INSTANCE;
    }

    public int getLastError() {
        return mLastError;
    }

    public int createSession(CASClientCallback callback) {
        mLastError = ERR_UNSUPPORTED;
        return -1;
    }

    public boolean start(int session, ST_STREAM_INFO streamInfo, int mode) {
        return refuse();
    }

    /** No session was created, so there is nothing to stop or destroy. */
    public void stop(int session) {
    }

    public void destroySession(int session) {
    }

    public boolean ptzCtrl(String session, ST_SERVER_INFO server, ST_DEV_INFO device, ST_PTZ_INFO ptz, boolean encrypt) {
        return refuse();
    }

    public boolean ptzPresetCtrl(String session, ST_SERVER_INFO server, ST_DEV_INFO device, ST_PTZ_INFO ptz, boolean encrypt) {
        return refuse();
    }

    /** Would add one ST_DEV_INFO per serial to out; adds none. */
    public boolean getDevOperationCodeEx(ST_SERVER_INFO server, String accessToken, String clientId, String[] serials,
            int count, List<ST_DEV_INFO> out) {
        return refuse();
    }

    public boolean queryBasicInfo(ST_SERVER_INFO server, ST_DEV_INFO device, ST_DEV_BASIC_INFO out) {
        return refuse();
    }

    private boolean refuse() {
        mLastError = ERR_UNSUPPORTED;
        return false;
    }
}
