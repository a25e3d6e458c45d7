/*
 * Mutable holder of connection settings for one OBLATIX device. Because only the implicit
 * no-argument constructor exists, callers fill it field by field through setters. Each getter
 * returns the last value set, or the field's default if its setter was never called.
 */
package com.dalsabex.cmp.function.intercom.param.p;

/**
 * Ezviz获取视源相关参数
 */
public class OBLATIXDeviceParam {
    /**
     * The flag and the password below are set independently, and turning the flag on neither
     * requires nor checks a password.
     */
    private boolean mIsStreamEncryptOpen = false;
    private String mStreamEncryptPwd = null;
    /**
     * The serial and the device ID below are separate fields with separate setters.
     */
    private String mDeviceSerial = null;
    private String mDeviceIp = null;
    private String mLocalDeviceIp = null;
    /**
     * Every port field starts at -1 and stays there until its setter runs, so reading an unset
     * port gives -1, not 0.
     */
    private int mCmdPort = -1;
    private int mCmdLocalPort = -1;
    private int mStreamPort = -1;
    private int mStreamLocalPort = -1;

    /**
     * The IP fields in this group start null, and each is followed by its own port.
     */
    private String mDeviceId = null;
    private String mTtsIp = null;
    private int mTtsPort = -1;
    private String mCasIp = null;
    private int mCasPort = -1;
    private String mVtmIp = null;
    private int mVtmPort = -1;

    public boolean isStreamEncryptOpen() {
        return mIsStreamEncryptOpen;
    }

    /**
     * Pairs with isStreamEncryptOpen despite the different name.
     */
    public void setStreamEncryptStatus(boolean iStreamEncryptOpen) {
        this.mIsStreamEncryptOpen = iStreamEncryptOpen;
    }

    public String getStreamEncryptPwd() {
        return mStreamEncryptPwd;
    }

    public void setStreamEncryptPwd(String streamEncryptPwd) {
        this.mStreamEncryptPwd = streamEncryptPwd;
    }

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public void setDeviceSerial(String iDeviceSerial) {
        this.mDeviceSerial = iDeviceSerial;
    }

    public String getDeviceIp() {
        return mDeviceIp;
    }

    public void setDeviceIp(String iDeviceIp) {
        this.mDeviceIp = iDeviceIp;
    }

    public String getLocalDeviceIp() {
        return mLocalDeviceIp;
    }

    public void setLocalDeviceIp(String iLocalDeviceIp) {
        this.mLocalDeviceIp = iLocalDeviceIp;
    }

    public int getCmdPort() {
        return mCmdPort;
    }

    public void setCmdPort(int iCmdPort) {
        this.mCmdPort = iCmdPort;
    }

    public int getCmdLocalPort() {
        return mCmdLocalPort;
    }

    public void setCmdLocalPort(int iCmdLocalPort) {
        this.mCmdLocalPort = iCmdLocalPort;
    }

    public int getStreamPort() {
        return mStreamPort;
    }

    public void setStreamPort(int iStreamPort) {
        this.mStreamPort = iStreamPort;
    }

    public int getStreamLocalPort() {
        return mStreamLocalPort;
    }

    public void setStreamLocalPort(int iStreamLocalPort) {
        this.mStreamLocalPort = iStreamLocalPort;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public String getCasIp() {
        return mCasIp;
    }

    public void setCasIp(String casIp) {
        this.mCasIp = casIp;
    }

    public int getCasPort() {
        return mCasPort;
    }

    public void setCasPort(int casPort) {
        this.mCasPort = casPort;
    }

    public String getTtsIp() {
        return mTtsIp;
    }

    public void setTtsIp(String iTtsIp) {
        this.mTtsIp = iTtsIp;
    }

    public int getTtsPort() {
        return mTtsPort;
    }

    /**
     * The parameter shares the field's name, so the this. prefix is what makes the assignment
     * reach the field instead of the parameter.
     */
    public void setTtsPort(int mTtsPort) {
        this.mTtsPort = mTtsPort;
    }

    public String getVtmIp() {
        return mVtmIp;
    }

    public void setVtmIp(String ivtmIp) {
        this.mVtmIp = ivtmIp;
    }

    public int getVtmPort() {
        return mVtmPort;
    }

    public void setVtmPort(int vtmPort) {
        this.mVtmPort = vtmPort;
    }
}
