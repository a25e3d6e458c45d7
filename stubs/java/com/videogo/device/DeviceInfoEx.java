/*
 * Stand-in for the cloud SDK's connection details of a device (com.videogo.device.DeviceInfoEx),
 * written from the app's callers: what a stream or talk client needs to reach the device and the
 * cloud's relay servers. Filled by the cloud stand-in (com.videogo.openapi.StandInCloud), and by
 * the shipped SDK sources from a device record.
 */
package com.videogo.device;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    private int mAlarmSoundMode;
    private int mAlarmStatus;
    private int mBelongNo;
    private int mBelongState;
    private int mCloudServiceStatus;
    private int mCloudType;
    private int mDefence;
    private String mDeviceName;
    private int mDevicePort;
    private String mDeviceSN;
    private int mDeviceStatus;
    private int mDiskNum;
    private String mFullModel;
    private String mFullSerial;
    private int mHttpPort;
    private int mLightStatus;
    private int mLocalDevicePort;
    private int mLocalHttpPort;
    private String mMaskIp;
    private String mModel;
    private int mNeedUpgrade;
    private int mNetType;
    private int mOfflineNotify;
    private DeviceOnlineInfo mOnlineInfo;
    private String mOperationCode;
    private String mPicUrl;
    private String mPpvsAddr;
    private short mPpvsPort;
    private int mPrivateStatus;
    private int mRelatedDeviceCount;
    private String mReleaseVersion;
    private int mResultCode;
    private int mStreamStopTimeMs;
    private String mSupportExt;
    private int mSupportWifi;
    private String mType;
    private int mUnnormalStatus;
    private int mUpgradeProgress;
    private int mUpgradeStatus;
    private int mUpnp;
    private String mUserDeviceCreateTime;
    private String mVersion;
    private String mVtmDomain;
    private String mWeixinQrcode;
    private DeviceWifiInfo mWifiInfo;
    private String mDiskStatus;

    public DeviceInfoEx() {
    }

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

    // ---- filled from the cloud's device record (shipped SDK sources) ----

    public void setDeviceID(String v) { mDeviceID = v; }
    public void setBelongSerial(String v) { mBelongSerial = v; }
    public void setIsEncrypt(int v) { mIsEncrypt = v; }
    public void setEncryptPwd(String v) { mEncryptPwd = v; }
    public void setDeviceIP(String v) { mDeviceIP = v; }
    public void setLocalDeviceIp(String v) { mLocalDeviceIp = v; }
    public void setCmdPort(int v) { mCmdPort = v; }
    public void setLocalCmdPort(int v) { mLocalCmdPort = v; }
    public void setStreamPort(int v) { mStreamPort = v; }
    public void setLocalStreamPort(int v) { mLocalStreamPort = v; }
    public void setTtsIp(String v) { mTtsIp = v; }
    public void setTtsPort(int v) { mTtsPort = v; }
    public void setCasIp(String v) { mCasIp = v; }
    public void setCasPort(int v) { mCasPort = v; }
    public void setVtmIp(String v) { mVtmIp = v; }
    public void setVtmPort(int v) { mVtmPort = v; }
    public void setAlarmSoundMode(int v) { mAlarmSoundMode = v; }
    public void setAlarmStatus(int v) { mAlarmStatus = v; }
    public void setBelongNo(int v) { mBelongNo = v; }
    public void setBelongState(int v) { mBelongState = v; }
    public void setCloudServiceStatus(int v) { mCloudServiceStatus = v; }
    public void setCloudType(int v) { mCloudType = v; }
    public void setDefence(int v) { mDefence = v; }
    public void setDeviceName(String v) { mDeviceName = v; }
    public void setDevicePort(int v) { mDevicePort = v; }
    public void setDeviceSN(String v) { mDeviceSN = v; }
    public void setDeviceStatus(int v) { mDeviceStatus = v; }
    public void setDiskNum(int v) { mDiskNum = v; }
    public void setFullModel(String v) { mFullModel = v; }
    public void setFullSerial(String v) { mFullSerial = v; }
    public void setHttpPort(int v) { mHttpPort = v; }
    public void setLightStatus(int v) { mLightStatus = v; }
    public void setLocalDevicePort(int v) { mLocalDevicePort = v; }
    public void setLocalHttpPort(int v) { mLocalHttpPort = v; }
    public void setMaskIp(String v) { mMaskIp = v; }
    public void setModel(String v) { mModel = v; }
    public void setNeedUpgrade(int v) { mNeedUpgrade = v; }
    public void setNetType(int v) { mNetType = v; }
    public void setOfflineNotify(int v) { mOfflineNotify = v; }
    public void setOnlineInfo(DeviceOnlineInfo v) { mOnlineInfo = v; }
    public void setOperationCode(String v) { mOperationCode = v; }
    public void setPicUrl(String v) { mPicUrl = v; }
    public void setPpvsAddr(String v) { mPpvsAddr = v; }
    public void setPpvsPort(short v) { mPpvsPort = v; }
    public void setPrivateStatus(int v) { mPrivateStatus = v; }
    public void setRelatedDeviceCount(int v) { mRelatedDeviceCount = v; }
    public void setReleaseVersion(String v) { mReleaseVersion = v; }
    public void setResultCode(int v) { mResultCode = v; }
    public void setStreamStopTimeMs(int v) { mStreamStopTimeMs = v; }
    public void setSupportExt(String v) { mSupportExt = v; }
    public void setSupportWifi(int v) { mSupportWifi = v; }
    public void setType(String v) { mType = v; }
    public void setUnnormalStatus(int v) { mUnnormalStatus = v; }
    public void setUpgradeProgress(int v) { mUpgradeProgress = v; }
    public void setUpgradeStatus(int v) { mUpgradeStatus = v; }
    public void setUpnp(int v) { mUpnp = v; }
    public void setUserDeviceCreateTime(String v) { mUserDeviceCreateTime = v; }
    public void setVersion(String v) { mVersion = v; }
    public void setVtmDomain(String v) { mVtmDomain = v; }
    public void setWeixinQrcode(String v) { mWeixinQrcode = v; }
    public void setWifiInfo(DeviceWifiInfo v) { mWifiInfo = v; }
    public void setDiskStatus(String diskStatus) { mDiskStatus = diskStatus; }

    /** Sets the status character of disk number diskNo (1-based), "0" for the disks before it. */
    public void setDiskStatus(int diskNo, char status) {
        StringBuilder sb = new StringBuilder(mDiskStatus == null ? "" : mDiskStatus);
        while (sb.length() < diskNo) {
            sb.append('0');
        }
        sb.setCharAt(diskNo - 1, status);
        mDiskStatus = sb.toString();
    }

    /** True when the device's release version is 1.7 or later (it then reports its upgrade state). */
    public boolean isSupportV17() {
        Matcher m = Pattern.compile("(\\d+)\\.(\\d+)").matcher(mReleaseVersion == null ? "" : mReleaseVersion);
        if (!m.find()) {
            return false;
        }
        int major = Integer.parseInt(m.group(1));
        return major > 1 || (major == 1 && Integer.parseInt(m.group(2)) >= 7);
    }
}
