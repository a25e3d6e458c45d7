/*
 * Wraps a REST ServerInfo response and passes its auth, push and STUN address and port getters
 * straight through. The TTS and VTM getters never consult the wrapped object.
 */
package com.dalsabex.visualintercom.business.oblatix;

import com.videogo.restful.bean.resp.ServerInfo;

public class CServerInfo {

    private ServerInfo mServerInfo = null;

    public CServerInfo(ServerInfo pServerInfo) {
        // The wrapped object is used as given; every pass-through getter dereferences it, so it
        // must not be null.
        mServerInfo = pServerInfo;
    }

    public String getAuthAddr() {
        return mServerInfo.getAuthAddr();
    }

    public String getPushAddr() {
        return mServerInfo.getPushAddr();
    }

    public int getPushHttpPort() {
        return mServerInfo.getPushHttpPort();
    }

    public int getPushHttpsPort() {
        return mServerInfo.getPushHttpsPort();
    }

    public String getStun1Addr() {
        return mServerInfo.getStun1Addr();
    }

    public int getStun1Port() {
        return mServerInfo.getStun1Port();
    }

    public String getStun2Addr() {
        return mServerInfo.getStun2Addr();
    }

    public int getStun2Port() {
        return mServerInfo.getStun2Port();
    }

    /**
     * Returns a fixed empty address and port regardless of the server data, and so do the three
     * getters below.
     */
    public String getTtsAddr() {
        return "";
    }

    public int getTtsPort() {
        return 0;
    }

    public String getVtmAddr() {
        return "";
    }

    public int getVtmPort() {
        return 0;
    }
}
