/*
 * Holds connection endpoints as plain fields with getters and setters: two STUN address and port
 * pairs, an authentication address, and a push address served on separate HTTP and HTTPS ports.
 * Unlike SquareCommentInfo, UpgradeData and VersionItem, nothing here carries a @Serializable
 * annotation, so no field is tied to a named key.
 */
package com.videogo.restful.bean.resp;

public class ServerInfo {

    private String stun1Addr;
    /**
     * Int port fields read 0 until their setter runs, so a port of 0 cannot be told apart from one
     * that was never set.
     */
    private int stun1Port;
    private String authAddr;
    private String pushAddr;
    private int pushHttpPort;
    private int pushHttpsPort;
    private String stun2Addr;
    private int stun2Port;

    public String getStun1Addr() {
        return stun1Addr;
    }

    public void setStun1Addr(String stun1Addr) {
        this.stun1Addr = stun1Addr;
    }

    public int getStun1Port() {
        return stun1Port;
    }

    public void setStun1Port(int stun1Port) {
        this.stun1Port = stun1Port;
    }

    public String getAuthAddr() {
        return authAddr;
    }

    public void setAuthAddr(String authAddr) {
        this.authAddr = authAddr;
    }

    public String getPushAddr() {
        return pushAddr;
    }

    public void setPushAddr(String pushAddr) {
        this.pushAddr = pushAddr;
    }

    public int getPushHttpPort() {
        return pushHttpPort;
    }

    public void setPushHttpPort(int pushHttpPort) {
        this.pushHttpPort = pushHttpPort;
    }

    public int getPushHttpsPort() {
        return pushHttpsPort;
    }

    public void setPushHttpsPort(int pushHttpsPort) {
        this.pushHttpsPort = pushHttpsPort;
    }

    public String getStun2Addr() {
        return stun2Addr;
    }

    public void setStun2Addr(String stun2Addr) {
        this.stun2Addr = stun2Addr;
    }

    public int getStun2Port() {
        return stun2Port;
    }

    public void setStun2Port(int stun2Port) {
        this.stun2Port = stun2Port;
    }
}
