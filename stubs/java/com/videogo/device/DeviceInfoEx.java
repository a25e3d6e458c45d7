/*
 * Stand-in for the cloud SDK's connection details of a device (com.videogo.device.DeviceInfoEx),
 * written from the app's callers: what a stream or talk client needs to reach the device and the
 * cloud's relay servers. Filled by the cloud stand-in (com.videogo.openapi.StandInCloud).
 */
package com.videogo.device;

public class DeviceInfoEx {
    private String mDeviceID;
    private String mBelongSerial;
    private int mIsEncrypt;
    private String mEncryptPwd;
    private String mDeviceIP;
    private String mLocalDeviceIp;
    private int mCmdPort;
    private int mLocalCmdPort;
    private int mStreamPort;
    private int mLocalStreamPort;
    private String mTtsIp;
    private int mTtsPort;
    private String mCasIp;
    private int mCasPort;
    private String mVtmIp;
    private int mVtmPort;

    public DeviceInfoEx(String serial, boolean encrypted, String encryptPwd) {
        mDeviceID = serial;
        mBelongSerial = serial;
        mIsEncrypt = encrypted ? 1 : 0;
        mEncryptPwd = encryptPwd;
    }

    public void setDeviceAddress(String ip, int cmdPort, int streamPort) {
        mDeviceIP = ip;
        mLocalDeviceIp = ip;
        mCmdPort = cmdPort;
        mLocalCmdPort = cmdPort;
        mStreamPort = streamPort;
        mLocalStreamPort = streamPort;
    }

    public void setServers(String host, int ttsPort, int casPort, int vtmPort) {
        mTtsIp = host;
        mTtsPort = ttsPort;
        mCasIp = host;
        mCasPort = casPort;
        mVtmIp = host;
        mVtmPort = vtmPort;
    }

    /** The device's serial. */
    public String getDeviceID() {
        return mDeviceID;
    }

    public String getBelongSerial() {
        return mBelongSerial;
    }

    /** 1 when the device encrypts its video with its verify code. */
    public int getIsEncrypt() {
        return mIsEncrypt;
    }

    /** MD5 (lower-case hex) of the MD5 of the verify code. */
    public String getEncryptPwd() {
        return mEncryptPwd;
    }

    public String getDeviceIP() {
        return mDeviceIP;
    }

    public String getLocalDeviceIp() {
        return mLocalDeviceIp;
    }

    public int getCmdPort() {
        return mCmdPort;
    }

    public int getLocalCmdPort() {
        return mLocalCmdPort;
    }

    public int getStreamPort() {
        return mStreamPort;
    }

    public int getLocalStreamPort() {
        return mLocalStreamPort;
    }

    public String getTtsIp() {
        return mTtsIp;
    }

    public int getTtsPort() {
        return mTtsPort;
    }

    public String getCasIp() {
        return mCasIp;
    }

    public int getCasPort() {
        return mCasPort;
    }

    public String getVtmIp() {
        return mVtmIp;
    }

    public int getVtmPort() {
        return mVtmPort;
    }
}
