/*
 * Holds one smart lock's id, name and owning indoor-device serial; the id defaults to 0 and the
 * strings to null until set, and IndoorDevice keeps these in its smart-lock list.
 */
package com.dalsabex.visualintercom.entity.device;

public class SmartLock {
    private String mIndoorDeviceSerial = null;
    private String mLockName = null;
    private int mLockId;

    public void setIndoorDeviceSerial(String indoorDeviceSerial) {
        mIndoorDeviceSerial = indoorDeviceSerial;
    }

    public String getIndoorDeviceSerial() {
        return mIndoorDeviceSerial;
    }

    public void setLockId(int lockId) {
        mLockId = lockId;
    }

    public int getLockId() {
        return mLockId;
    }

    public void setLockName(String lockName) {
        mLockName = lockName;
    }

    public String getLockName() {
        return mLockName;
    }
}
