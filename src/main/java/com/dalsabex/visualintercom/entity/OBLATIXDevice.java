/*
 * Describes one intercom device: remote and LAN addresses and ports, stream and signalling
 * encryption settings, links to a parent and a main device, an SDK user ID and a list of channels.
 * InstantSignalBusiness logs in with the CAS address, port and base serial and stores the
 * resulting user ID here. The channel list is only touched inside blocks synchronized on the list
 * itself, and readers get a shallow copy. updateValue refreshes this object from another with the
 * same serial while keeping its login and channels.
 */
package com.dalsabex.visualintercom.entity;

import android.text.TextUtils;

import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.entity.channel.BaseChannel;
import com.dalsabex.visualintercom.entity.channel.OBLATIXChannel;

import java.util.ArrayList;

// 表示设备信息
@SuppressWarnings("unchecked")
public class OBLATIXDevice extends BaseDevice {
    // 设备通道列表
    private final ArrayList<OBLATIXChannel> mChannelList = new ArrayList<OBLATIXChannel>();
    // 锁信息
    private final Object mGetPasswordLock = new Object();
    // 取消获取密码时间值
    private long mCancelPasswordTime = 0;
    // 视频类型
    private int mVideoType;
    // 设备操作码
    private String mOperationCode = null;
    /// 萤石云服务器
    private String mCasIp = null;
    // 端口
    private int mCasPort = -1;
    // 设备地址
    private String mDeviceIp = null;
    // 设备端口
    private int mDevicePort = -1;
    // 流服务器端口
    private int mStreamPort = -1;
    // 本地设备地址
    private String mLocalDeviceIp = null;
    // 本地设备端口
    private int mLocalDevicePort = -1;
    // 流服务器端口
    private int mLocalStreamPort = -1;
    // UPNP
    private int mUpnpValue = -1;
    // 码流加密
    private boolean mIsStreamEncryptOpen = false;
    // 码流加密密码
    private String mStreamServerPassword = "";
    // 信令加密开关
    private int mSignalEncryptType = -1;
    // 信令加密密钥
    private String mSignalEncryptKey = null;
    // 萤石云账号
    private String mAccount = "";
    // 所属设备序列号
    private String mDeviceBelongSerial = null;
    // 所属通道号
    private int mDeviceBelongNo = -1;
    // 所属设备
    private OBLATIXDevice mBelongDevice = null;
    // 主设备
    private OBLATIXDevice mMainDevice = null;
    // 是否局域网设备
    private boolean mIsLan = false;

    /** 设备通知服务器地址 */
    private int mVtmPort = -1;

    /**
     * Host for the notification server; it stays null, and mVtmPort stays -1, until a setter runs.
     */
    private String mVtmIp = null;

    /**
     * TTS port and host start as -1 and null, and updateValue does not copy either.
     */
    private int mTtsPort = -1;

    private String mTtsIp = null;

    /**
     * Mode strings are copied by updateValue; no code here reads their contents.
     */
    private String mFullMode = null;

    private String mMode = null;

    /** 命令口 */
    private int mCmdPort = -1;

    /**
     * LAN counterpart of mCmdPort; neither command port is copied by updateValue.
     */
    private int mLocalCmdPort = -1;
    /** 加密用户名，密钥 */
    private String mEncryptPwd = null;

    /** 设备支持的激活扩展能力接口 */
    private String mSupportEx = null;

    /** 网络类型 */
    private int mNetType = -1;

    /**
     * Sets type code 1, replacing BaseDevice's default of 0; updateValue later overwrites it with
     * the source device's code.
     */
    public OBLATIXDevice() {
        super();
        setDeviceType(1);
    }

    /**
     * <p>
     * Description: 设置视频类型
     *
     * @param videoType
     */
    public void setVideoType(int videoType) {
        mVideoType = videoType;
    }

    /**
     * <p>
     * Description: 获取视频类型
     *
     * @return
     */
    public int getVideoType() {
        return mVideoType;
    }

    /**
     * <p>
     * Description: 设置操作码
     *
     * @param operationCode
     */
    public void setOperationCode(String operationCode) {
        mOperationCode = operationCode;
    }

    /**
     * <p>
     * Description: 获取操作码
     *
     * @return
     */
    public String getOperationCode() {
        return mOperationCode;
    }

    /**
     * <p>
     * Description: 设置ip
     *
     * @param casIp
     */
    public void setCasIp(String casIp) {
        // Host the SDK login encodes into a 129-byte field; its encoded form must fit there.
        mCasIp = casIp;
    }

    /**
     * <p>
     * Description: 获取Ip
     *
     * @return
     */
    public String getCasIp() {
        return mCasIp;
    }

    /**
     * <p>
     * Description: 控制信令端口
     *
     * @return
     */
    public int getCasPort() {
        return mCasPort;
    }

    /**
     * <p>
     * Description: 设置信令端口
     *
     * @param port
     */
    public void setCasPort(int port) {
        // Port placed in the SDK login struct; starts at -1.
        mCasPort = port;
    }

    /**
     * <p>
     * Description: 码流是否加密
     *
     * @return
     */
    public boolean isStreamEncryptOpen() {
        return mIsStreamEncryptOpen;
    }

    /**
     * <p>
     * Description: 设置码流加密
     *
     * @param isEncrypt
     */
    public void setStreamEncryptOpen(boolean isEncrypt) {
        mIsStreamEncryptOpen = isEncrypt;
    }

    /**
     * <p>
     * Description: 设置设备序列号
     *
     * @param deviceSerial
     */
    public void setDeviceSerial(String deviceSerial) {
        // Writes mDeviceSerial, a field separate from BaseDevice's serial number; isSameDevice,
        // updateValue and the SDK login read only the base serial, so setting this one does not
        // change matching or login.
        mDeviceSerial = deviceSerial;
    }

    /**
     * <p>
     * Description: 获取设备序列号
     *
     * @return
     */
    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    /**
     * <p>
     * Description: 设置设备Ip
     *
     * @param deviceIP
     */
    public void setDeviceIp(String deviceIP) {
        mDeviceIp = deviceIP;
    }

    /**
     * <p>
     * Description: 获取设备ip
     *
     * @return
     */
    public String getDeviceIp() {
        return mDeviceIp;
    }

    /**
     * <p>
     * Description: 设置设备port
     *
     * @param devicePort
     */
    public void setDevicePort(int devicePort) {
        mDevicePort = devicePort;
    }

    /**
     * <p>
     * Description: 获取设备port
     *
     * @return
     */
    public int getDevicePort() {
        return mDevicePort;
    }

    /**
     * <p>
     * Description: 设置流服务端口
     *
     * @param streamPort
     */
    public void setStreamPort(int streamPort) {
        mStreamPort = streamPort;
    }

    /**
     * <p>
     * Description:获取流服务端口
     *
     * @return
     */
    public int getStreamPort() {
        return mStreamPort;
    }

    /**
     * <p>
     * Description: 设置局域网设备ip
     *
     * @param localDeviceIp
     */
    public void setLocalDeviceIp(String localDeviceIp) {
        mLocalDeviceIp = localDeviceIp;
    }

    /**
     * <p>
     * Description: 获取局域网设备ip
     *
     * @return
     */
    public String getLocalDeviceIp() {
        return mLocalDeviceIp;
    }

    /**
     * <p>
     * Description: 设置局域网设备端口
     *
     * @param localDevicePort
     */
    public void setLocalDevicePort(int localDevicePort) {
        mLocalDevicePort = localDevicePort;
    }

    /**
     * <p>
     * Description: 获取局域网设备端口
     *
     * @return
     */
    public int getLocalDevicePort() {
        return mLocalDevicePort;
    }

    /**
     * <p>
     * Description: 设置局域网流服务端口
     *
     * @param localStreamPort
     */
    public void setLocalStreamPort(int localStreamPort) {
        mLocalStreamPort = localStreamPort;
    }

    /**
     * <p>
     * Description: 获取局域网流服务端口
     *
     * @return
     */
    public int getLocalStreamPort() {
        return mLocalStreamPort;
    }

    /**
     * <p>
     * Description: 设置Upnp
     *
     * @param upnpValue
     */
    public void setUpnpValue(int upnpValue) {
        mUpnpValue = upnpValue;
    }

    /**
     * <p>
     * Description: 获取upnp
     *
     * @return
     */
    public int getUpnpValue() {
        return mUpnpValue;
    }

    /**
     * <p>
     * Description: 设置设备信令加密
     *
     * @param signalEncryptType
     */
    public void setSignalEncryptType(int signalEncryptType) {
        mSignalEncryptType = signalEncryptType;
    }

    /**
     * <p>
     * Description: 获取信令加密
     *
     * @return
     */
    public int getSignalEncryptType() {
        return mSignalEncryptType;
    }

    /**
     * <p>
     * Description: 设置设备加密密钥
     *
     * @param signalEncryptKey
     */
    public void setSignalEncryptKey(String signalEncryptKey) {
        mSignalEncryptKey = signalEncryptKey;
    }

    /**
     * <p>
     * Description: 获取设备加密信令密钥
     *
     * @return
     */
    public String getSignalEncryptKey() {
        // Never returns null: a null or empty key becomes the empty string, so updateValue copying
        // through this getter turns a null key into an empty one.
        return TextUtils.isEmpty(mSignalEncryptKey) ? "" : mSignalEncryptKey;
    }

    /**
     * <p>
     * Description: 设置码流加密密码
     *
     * @param streamServerPassword
     */
    public void setStreamServerPassword(String streamServerPassword) {
        mStreamServerPassword = streamServerPassword;
    }

    /**
     * <p>
     * Description: 获取码流加密密码
     *
     * @return
     */
    public String getStreamServerPassword() {
        // Same null-to-empty rule as the key getter; the field starts as the empty string anyway.
        return TextUtils.isEmpty(mStreamServerPassword) ? ""
                : mStreamServerPassword;
    }

    /**
     * <p>
     * Description: 设置萤石云账号
     *
     * @param account
     */
    public void setAccount(String account) {
        mAccount = account;
    }

    /**
     * <p>
     * Description: 获取萤石云账号
     *
     * @return
     */
    public String getAccount() {
        return mAccount;
    }

    /**
     * <p>
     * Description: 设置所属设备序列号
     *
     * @param belongDeviceSerial
     */
    public void setBelongSerial(String belongDeviceSerial) {
        mDeviceBelongSerial = belongDeviceSerial;
    }

    /**
     * <p>
     * Description: 获取所属设备序列号
     *
     * @return
     */
    public String getBelongSerial() {
        return mDeviceBelongSerial;
    }

    /**
     * <p>
     * Description: 设置所属设备通道
     *
     * @param belongDeviceNo
     */
    public void setBelongNo(int belongDeviceNo) {
        mDeviceBelongNo = belongDeviceNo;
    }

    /**
     * <p>
     * Description: 获取所属设备通道
     *
     * @return
     */
    public int getBelongNo() {
        return mDeviceBelongNo;
    }

    /**
     * <p>
     * Description: 设置所属设备
     *
     * @param device
     */
    public void setBelongDevice(OBLATIXDevice device) {
        mBelongDevice = device;
    }

    /**
     * <p>
     * Description: 获取所属设备信息
     *
     * @return
     */
    public OBLATIXDevice getBelongDevice() {
        return mBelongDevice;
    }

    /**
     * <p>
     * Description: 设置主设备
     *
     * @param mainDevice
     */
    public void setMainDevice(OBLATIXDevice mainDevice) {
        mMainDevice = mainDevice;
    }

    /**
     * <p>
     * Description: 获取主设备信息
     *
     * @return
     */
    public OBLATIXDevice getMainDevice() {
        return mMainDevice;
    }

    /**
     * <p>
     * Description: 判断是否有所属设备
     *
     * @return
     */
    public boolean isHaveBelongDevice() {
        // A parent counts only when its serial is set, the parent object is attached and that
        // parent is online; an attached but offline parent yields false, and the parent channel
        // number is not checked.
        return mDeviceBelongSerial != null && mBelongDevice != null
                && mBelongDevice.isOnLine();
    }

    /**
     * <p>
     * Description: 判断是否有主设备
     *
     * @return
     */
    public boolean isHaveMainDevice() {
        // Checks only the reference; the main device's online state is ignored, unlike the parent
        // check above.
        return mMainDevice != null;
    }

    /**
     * <p>
     * Description: 是否局域网设备
     *
     * @param isLan
     */
    public void setIsLan(boolean isLan) {
        mIsLan = isLan;
    }

    /**
     * <p>
     * Description: 判断是否局域网设备
     *
     * @return
     */
    public boolean isLan() {
        return mIsLan;
    }

    /**
     *  判断是否相同的设备
     */
    @Override
    public boolean isSameDevice(BaseDevice obj) {
        boolean isSame = true;
        // A null argument or one with an empty serial is not comparable: the result is false and
        // error 5606 is recorded in ErrorsManager.
        if (obj == null || TextUtils.isEmpty(obj.getSerialNo())) {
            isSame = false;
            ErrorsManager.getInstance().setLastError(5606);
        } else {
            // 比较设备序列号
            boolean serialEquals = obj.getSerialNo().equals(getSerialNo());
            // Matching uses only the serial, so two objects with equal serials are the same device
            // whatever their other fields; a null serial on this object gives false.
            if (!serialEquals) {
                isSame = false;
            }
        }
        return isSame;
    }

    /**
     * 添加通道
     *
     */
    @Override
    public boolean addChannel(BaseChannel info) {
        // Every channel-list accessor locks the list itself, so add, clear, size, copy and lookup
        // do not interleave across threads.
        synchronized (mChannelList) {
            boolean isAdded = true;
            // Only OBLATIXChannel is accepted. Duplicates are not checked, so the same channel can
            // be added twice.
            if (!(info instanceof OBLATIXChannel)) {
                // Any other BaseChannel subtype is rejected with false and the list is unchanged.
                isAdded = false;
            } else {
                OBLATIXChannel channelInfo = (OBLATIXChannel) info;
                mChannelList.add(channelInfo);
            }
            return isAdded;
        }
    }

    /**
     * 删除设备的所有通道
     *
     */
    @Override
    public void removeAllChannel() {
        synchronized (mChannelList) {
            // Clears in place under the lock; copies already returned by getAllChannelWithClone
            // keep their contents.
            mChannelList.clear();
        }
    }

    /**
     * 获取通道总数
     *
     */
    @Override
    public int getChannelListSize() {
        synchronized (mChannelList) {
            return mChannelList.size();
        }
    }

    /**
     * 获取所有通道的副本
     *
     */
    public ArrayList<OBLATIXChannel> getAllChannelWithClone() {
        synchronized (mChannelList) {
            // The copy is shallow: a new list holding the same channel objects, so edits to a
            // channel show through while later list changes do not.
            return (ArrayList<OBLATIXChannel>) mChannelList.clone();
        }
    }

    /**
     * <p>
     * Description: 通过通道号查询通道
     *
     * @param channelNo
     * @return
     */
    public OBLATIXChannel queryChannel(int channelNo) {
        OBLATIXChannel channel = null;

        synchronized (mChannelList) {
            // Linear scan that returns the first channel with the number; with duplicates the
            // earliest added wins, and null means none matched.
            for (OBLATIXChannel info : mChannelList) {
                if (info.getChannelNo() == channelNo) {
                    channel = info;
                    break;
                }
            }
        }
        return channel;
    }

    public void updateValue(OBLATIXDevice device) {
        // Neither class overrides equals, so this identity check makes updating from itself a
        // no-op; a null argument passes it and throws NullPointerException on the next check.
        if (equals(device)) {
            return;
        }
        // A source without a serial is ignored, so an incomplete record cannot overwrite this one.
        if (TextUtils.isEmpty(device.getSerialNo())) {
            return;
        }
        // Copies only when serials match. The SDK user ID, channel list, password, database ID,
        // command ports, TTS address, operation code and video type are not copied, so an active
        // login and its channels survive.
        if (device.getSerialNo().equals(this.getSerialNo())) {
            this.setAccount(device.getAccount());
            // The parent and main device references are shared with the source, so both objects
            // then point at the same parent and main objects.
            this.setBelongDevice(device.getBelongDevice());
            this.setBelongNo(device.getBelongNo());
            this.setBelongSerial(device.getBelongSerial());
            this.setCasIp(device.getCasIp());
            this.setCasPort(device.getCasPort());
            this.setDeviceIp(device.getDeviceIp());
            this.setDevicePort(device.getDevicePort());
            this.setDeviceType(device.getDeviceType());
            this.setStreamEncryptOpen(device.isStreamEncryptOpen());
            // Read through the getter, so a null key in the source arrives here as the empty
            // string.
            this.setSignalEncryptKey(device.getSignalEncryptKey());
            this.setIsLan(device.isLan());
            this.setLocalDeviceIp(device.getLocalDeviceIp());
            this.setLocalDevicePort(device.getLocalDevicePort());
            this.setLocalStreamPort(device.getLocalStreamPort());
            this.setMainDevice(device.getMainDevice());
            this.setName(device.getName());
            // Copying the online flag also changes whether this device counts as a parent in
            // isHaveBelongDevice on its children.
            this.setOnline(device.isOnLine());
            this.setSerialNo(device.getSerialNo());
            this.setFullMode(device.getFullMode());
            this.setMode(device.getMode());
            this.setStreamServerPassword(device.getStreamServerPassword());
            this.setStreamPort(device.getStreamPort());
            this.setUpnpValue(device.getUpnpValue());
            this.setUserName(device.getUserName());
            this.setVtmIp(device.getVtmIp());
            this.setVtmPort(device.getVtmPort());
            this.setSupportEx(device.getSupportEx());
            this.setNetType(device.getNetType());

        }
    }

    /**
     * Final per-device monitor handed out for callers to synchronize on; every call returns the
     * same object for this device.
     */
    public Object getPasswordLock() {
        return mGetPasswordLock;
    }

    public long getCancelPasswordTime() {
        return mCancelPasswordTime;
    }

    /**
     * Records the current wall-clock time in milliseconds; until the first reset the getter
     * returns 0.
     */
    public void resetCancelPasswordTime() {
        mCancelPasswordTime = System.currentTimeMillis();
    }

    public String getVtmIp() {
        return mVtmIp;
    }

    public void setVtmIp(String vtmIp) {
        mVtmIp = vtmIp;
    }

    public int getVtmPort() {
        return mVtmPort;
    }

    public void setVtmPort(int vtmPort) {
        mVtmPort = vtmPort;
    }

    public String getTtsIp() {
        return mTtsIp;
    }

    public void setTtsIp(String ttsIp) {
        mTtsIp = ttsIp;
    }

    public int getTtsPort() {
        return mTtsPort;
    }

    public void setTtsPort(int ttsPort) {
        mTtsPort = ttsPort;
    }

    public void setFullMode(String fullMode) {
        mFullMode = fullMode;
    }

    public String getFullMode() {
        return mFullMode;
    }

    public String getMode() {
        return mMode;
    }

    public void setMode(String mode) {
        this.mMode = mode;
    }

    public void setCmdPort(int cmdPort) {
        this.mCmdPort = cmdPort;
    }

    public int getCmdPort() {
        return mCmdPort;
    }

    public void setLocalCmdPort(int localCmdPort) {
        this.mLocalCmdPort = localCmdPort;
    }

    public int getLocalCmdPort() {
        return mLocalCmdPort;
    }

    public void setEncryptPwd(String encryptPwd) {
        mEncryptPwd = encryptPwd;
    }

    public String getEncryptPwd() {
        return mEncryptPwd;
    }

    public void setSupportEx(String supportEx) {
        mSupportEx = supportEx;
    }

    public String getSupportEx() {
        return mSupportEx;
    }

    public void setNetType(int netType) {
        this.mNetType = netType;
    }

    public int getNetType() {
        return mNetType;
    }

    /**
     * InstantSignalBusiness stores the SDK login ID here and writes -1 on release; any value of 0
     * or more is taken as a live login.
     */
    public void setUserID(int userID) {
        mUserID = userID;
    }

    public int getUserID() {
        return mUserID;
    }

    /**
     * -1 means no SDK login yet, which makes the first signalling call on this device log in.
     */
    private int mUserID = -1;

    public void setIsInDoorDevice(boolean isInDoorDevice) {
        mIsInDoorDevice = isInDoorDevice;
    }

    public boolean isInDoorDevice() {
        return mIsInDoorDevice;
    }

    /**
     * Starts false and is not copied by updateValue.
     */
    private boolean mIsInDoorDevice = false;

    /**
     * Null until setDeviceSerial runs; it is not the serial used for matching or login.
     */
    private String mDeviceSerial;

}
