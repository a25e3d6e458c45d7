package com.dalsabex.visualintercom.business.component.play.param.p;

/**
 * The device as the older live view reaches it over CAS/RTSP: the current component's device
 * addressing (read here under the older names), plus the CAS operation code and signal key, the
 * video path chosen by the LAN check (1: the device's own address, otherwise the local one) and
 * the LAN/UPnP state it was chosen from.
 */
public class EZVIZPCDevice extends com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCDevice {
    private String mOperationCode = null;
    private String mSignalEncryptKey = null;
    private int mSignalEncryptType = 0;
    private int mStreamEncryptType = 0;
    private int mVideoType = 0;
    private int mUpnpValue = 0;
    private boolean mIsLan = false;
    private String mUserName = null;

    public EZVIZPCDevice(boolean isStreamEncryptOpen, String streamEncryptPwd) {
        super(isStreamEncryptOpen, streamEncryptPwd);
    }

    public String getSerialNo() {
        return getDeviceSerial();
    }

    public void setSerialNo(String serialNo) {
        setDeviceSerial(serialNo);
    }

    public int getDevicePort() {
        return getCmdPort();
    }

    public void setDevicePort(int devicePort) {
        setCmdPort(devicePort);
    }

    public int getLocalDevicePort() {
        return getCmdLocalPort();
    }

    public void setLocalDevicePort(int localDevicePort) {
        setCmdLocalPort(localDevicePort);
    }

    public int getLocalStreamPort() {
        return getStreamLocalPort();
    }

    public void setLocalStreamPort(int localStreamPort) {
        setStreamLocalPort(localStreamPort);
    }

    public String getOperationCode() {
        return mOperationCode;
    }

    public void setOperationCode(String operationCode) {
        this.mOperationCode = operationCode;
    }

    public String getSignalEncryptKey() {
        return mSignalEncryptKey;
    }

    public void setSignalEncryptKey(String signalEncryptKey) {
        this.mSignalEncryptKey = signalEncryptKey;
    }

    public void setSignalEncryptType(int signalEncryptType) {
        this.mSignalEncryptType = signalEncryptType;
    }

    /** Nothing in this version sets it, so the PTZ request carries 0. */
    public int getStreamEncryptType() {
        return mStreamEncryptType;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public void setVideoType(int videoType) {
        this.mVideoType = videoType;
    }

    public void setUpnpValue(int upnpValue) {
        this.mUpnpValue = upnpValue;
    }

    public void setIsLan(boolean isLan) {
        this.mIsLan = isLan;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
}
