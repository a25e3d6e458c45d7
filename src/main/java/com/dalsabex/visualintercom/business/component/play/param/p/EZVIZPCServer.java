package com.dalsabex.visualintercom.business.component.play.param.p;

/**
 * The cloud's servers as the older live view gets them from the account's server info. The live
 * view asks the authentication server for its stream token.
 */
public class EZVIZPCServer {
    private String mAuthAddr = null;
    private String mPushAddr = null;
    private int mPushHttpPort = -1;
    private int mPushHttpsPort = -1;
    private String mStun1Addr = null;
    private int mStun1Port = -1;
    private String mStun2Addr = null;
    private int mStun2Port = -1;
    private String mVtmAddr = null;
    private int mVtmPort = -1;

    public String getAuthAddr() {
        return mAuthAddr;
    }

    public void setAuthAddr(String authAddr) {
        this.mAuthAddr = authAddr;
    }

    public void setPushAddr(String pushAddr) {
        this.mPushAddr = pushAddr;
    }

    public void setPushHttpPort(int pushHttpPort) {
        this.mPushHttpPort = pushHttpPort;
    }

    public void setPushHttpsPort(int pushHttpsPort) {
        this.mPushHttpsPort = pushHttpsPort;
    }

    public void setStun1Addr(String stun1Addr) {
        this.mStun1Addr = stun1Addr;
    }

    public void setStun1Port(int stun1Port) {
        this.mStun1Port = stun1Port;
    }

    public void setStun2Addr(String stun2Addr) {
        this.mStun2Addr = stun2Addr;
    }

    public void setStun2Port(int stun2Port) {
        this.mStun2Port = stun2Port;
    }

    public void setVtmAddr(String vtmAddr) {
        this.mVtmAddr = vtmAddr;
    }

    public void setVtmPort(int vtmPort) {
        this.mVtmPort = vtmPort;
    }
}
