/*
 * Base state shared by device kinds: database ID, name, serial number, type code, login name,
 * password and online flag, each behind a plain getter and setter. Channel storage and device
 * matching are left to subclasses through the abstract add, clear, size and isSameDevice methods.
 */
package com.dalsabex.visualintercom.entity;

import com.dalsabex.visualintercom.entity.channel.BaseChannel;

public abstract class BaseDevice {

    /** 数据库中保存的 id */
    protected long mDBId = 0;
    /** 设备名 */
    protected String mName = "";
    /** 设备序列号 */
    protected String mSerialNo = "";
    /** 设备类型 */
    private int mType = 0;
    /** 用户名 */
    protected String mUserName = "";
    /** 密码 */
    protected String mPassword = null;
    /** 设备是否在线 */
    protected boolean mIsOnLine = false;

    /** 构造函数 */
    public BaseDevice() {

    }

    /**
     * Stores the arguments as given, with no checks; a null name or serial here replaces the
     * empty-string defaults.
     */
    public BaseDevice(String deviceName, String deviceSerialNo, long dbId,
                      int type, String username, String password) {
        mName = deviceName;
        mSerialNo = deviceSerialNo;
        mDBId = dbId;
        mType = type;
        mUserName = username;
        mPassword = password;
    }

    /**
     * <p>
     * Description: 设置设备类型
     *
     * @param deviceType
     */
    public void setDeviceType(int deviceType) {
        // The code is not checked against any range; OBLATIXDevice sets 1 in its constructor.
        mType = deviceType;
    }

    /**
     * <p>
     * Description: 获取设备类型
     *
     * @return
     */
    public int getDeviceType() {
        return mType;
    }

    /** 比较设备是否相同，一样返回true，否则返回false */
    public abstract boolean isSameDevice(BaseDevice deviceInfo);

    /** 获取设备名 */
    public String getName() {
        return mName;
    }

    /** 设置设备名 */
    public void setName(String deviceName) {
        mName = deviceName;
    }

    /** 获取设备序列号 */
    public String getSerialNo() {
        return mSerialNo;
    }

    /** 设置设备序列号 */
    public void setSerialNo(String deviceSerialNo) {
        mSerialNo = deviceSerialNo;
    }

    /** 获取用户名 */
    public String getUserName() {
        return mUserName;
    }

    /** 设置用户名 */
    public void setUserName(String username) {
        mUserName = username;
    }

    /** 设置密码 */
    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * <p>
     * Description: 获取密码
     *
     * @return
     */
    public String getPassword() {
        // Can return null: unlike the other string fields, the password defaults to null.
        return mPassword;
    }

    /** 设置数据库id号 */
    public void setDBId(long DBId) {
        mDBId = DBId;
    }

    /** 获取数据库id号 */
    public long getDBId() {
        return mDBId;
    }

    /** 添加通道到通道列表中，不能直接修改通道列表 */
    abstract public boolean addChannel(BaseChannel camera);

    /** 删除通道列表中的所有通道 */
    abstract public void removeAllChannel();

    /** 获取通道列表大小 */
    abstract public int getChannelListSize();

    /** 设置设备是否在线 */
    public void setOnline(boolean isOnLine) {
        // Only a flag with no check of the device; OBLATIXDevice.isHaveBelongDevice reads it to
        // decide whether a parent counts.
        mIsOnLine = isOnLine;
    }

    /** 判断设备是否在线 */
    public boolean isOnLine() {
        return mIsOnLine;
    }
}
