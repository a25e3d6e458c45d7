/*
 * Wraps an EZDeviceInfo and keeps the device's OBLATIXCamera objects. Add, remove, clear and
 * channel lookup all lock the main list. getAllLiveViewCameraWithClone copies the main list into
 * the live-view list, and queryLiveViewCameraByChannelNo searches only that copy. Live-view
 * lookups therefore see the cameras present at the last refresh and find nothing before the first
 * one.
 */
package com.dalsabex.visualintercom.entity.device;

import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;

/**
 * Each camera list is guarded by synchronizing on the list itself. mLiveViewCameraList is a cache
 * refilled from mOBLATIXCameraList.
 */
public class OBLATIXDevice {
    // EZVIZ设备属性
    private EZDeviceInfo mEZDeviceInfo = null;
    // OBLATIXDevice显示扩展属性
    private ArrayList<OBLATIXCamera> mOBLATIXCameraList = null;
    /**
     * Protected, so a subclass touching it should lock it as this class does.
     */
    protected ArrayList<OBLATIXCamera> mLiveViewCameraList = null;

    public OBLATIXDevice(EZDeviceInfo eZDeviceInfo) {
        mOBLATIXCameraList = new ArrayList<OBLATIXCamera>();
        mLiveViewCameraList = new ArrayList<OBLATIXCamera>();
        // Only isOnline checks for a null info; the other accessors dereference it directly.
        mEZDeviceInfo = eZDeviceInfo;
    }

    public EZDeviceInfo getEZDeviceInfo() {
        return mEZDeviceInfo;
    }

    public String getDeviceSerial() {
        return mEZDeviceInfo.getDeviceSerial();
    }

    public String getDeviceName() {
        return mEZDeviceInfo.getDeviceName();
    }

    public String getDeviceType() {
        return mEZDeviceInfo.getDeviceType();
    }

    public String getDeviceVersion() {
        return mEZDeviceInfo.getDeviceVersion();
    }

    public boolean isOnline() {
        boolean bOnline = false;
        if (null != mEZDeviceInfo) {
            // Only status 1 counts as online; any other value reads as offline.
            bOnline = mEZDeviceInfo.getStatus() == 1;
        }

        return bOnline;
    }

    public void addOBLATIXCamera(OBLATIXCamera oblaTixCamera) {
        synchronized (mOBLATIXCameraList) {
            // No duplicate check; the same camera can be added twice, and lookups return the first
            // match.
            mOBLATIXCameraList.add(oblaTixCamera);
        }
    }

    public void addOBLATIXCameraList(ArrayList<OBLATIXCamera> oblaTixCameraList) {
        synchronized (mOBLATIXCameraList) {
            // A null list argument throws NullPointerException inside the lock.
            mOBLATIXCameraList.addAll(oblaTixCameraList);
        }
    }

    public void removeOBLATIXCamera(OBLATIXCamera oblaTixCamera) {
        synchronized (mOBLATIXCameraList) {
            // OBLATIXCamera does not override equals, so this removes the first entry that is the
            // same object.
            mOBLATIXCameraList.remove(oblaTixCamera);
        }
    }

    public void clearAllOBLATIXCamera() {
        synchronized (mOBLATIXCameraList) {
            mOBLATIXCameraList.clear();
        }
    }

    /**
     * Refills the shared cache and returns a copy of it, so a later call does not change the list
     * that earlier callers hold.
     */
    public ArrayList<OBLATIXCamera> getAllLiveViewCameraWithClone() {
        ArrayList<OBLATIXCamera> oblaTixCameraCloneList;

        // Locks are taken cache first, then main list. Any code holding both must nest them in
        // this order to avoid a deadlock.
        synchronized (mLiveViewCameraList) {
            // 先清空
            mLiveViewCameraList.clear();

            // 克隆EZVIZCamera列表
            synchronized (mOBLATIXCameraList) {
                // clone makes a shallow copy: a new list holding the same camera objects.
                oblaTixCameraCloneList = (ArrayList<OBLATIXCamera>) mOBLATIXCameraList.clone();
            }

            // 加入到缓存器
            mLiveViewCameraList.addAll(oblaTixCameraCloneList);

            // The copy is made inside the lock, so the caller's list does not change when the
            // cache is refilled later.
            return new ArrayList<>(mLiveViewCameraList);
        }
    }

    /**
     * Shallow copy: the caller gets its own list, but the OBLATIXCamera objects are shared.
     */
    public ArrayList<OBLATIXCamera> getAllOBLATIXCameraWithClone() {
        ArrayList<OBLATIXCamera> oblaTixCameraCloneList;

        synchronized (mOBLATIXCameraList) {
            // 克隆EZVIZCamera列表
            oblaTixCameraCloneList = (ArrayList<OBLATIXCamera>) mOBLATIXCameraList.clone();
        }

        return oblaTixCameraCloneList;
    }

    public OBLATIXCamera queryLiveViewCameraByChannelNo(int liveViewChannelNo) {
        OBLATIXCamera desOBLATIXCamera = null;

        synchronized (mLiveViewCameraList) {
            for (OBLATIXCamera oblaTixCamera : mLiveViewCameraList) {
                // Matches the live-view channel, which can differ from the info's camera number.
                // Returns null when no camera matches.
                if (liveViewChannelNo == oblaTixCamera.getLiveViewChannelNo()) {
                    desOBLATIXCamera = oblaTixCamera;
                    break;
                }
            }
        }

        return desOBLATIXCamera;
    }

    public OBLATIXCamera queryOBLATIXCameraByChannelNo(int channelNo) {
        OBLATIXCamera desOBLATIXCamera = null;

        synchronized (mOBLATIXCameraList) {
            for (OBLATIXCamera oblaTixCamera : mOBLATIXCameraList) {
                // Matches getChannelNo, read from the EZCameraInfo, not the live-view channel.
                // Returns null when no camera matches.
                if (channelNo == oblaTixCamera.getChannelNo()) {
                    desOBLATIXCamera = oblaTixCamera;
                    break;
                }
            }
        }

        return desOBLATIXCamera;
    }
}
