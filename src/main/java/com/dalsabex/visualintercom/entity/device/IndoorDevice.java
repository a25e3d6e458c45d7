/*
 * Holds the state of an indoor intercom host and what is attached to it: outdoor units, defence
 * areas, smart locks and rooms, each kept in its own list behind its own lock. The getters hand
 * back shallow copies, so callers can iterate without holding a lock. Rooms are split between a
 * room list and an available list, and adding or deleting a room moves it between them under the
 * room-list lock. Live-view and call cameras are built on demand from the first host camera's
 * info, with a channel number per outdoor unit or a fixed number for calls.
 */
package com.dalsabex.visualintercom.entity.device;

import com.dalsabex.visualintercom.base.constant.ConfigConstant;
import com.dalsabex.visualintercom.base.constant.DeployConstant;
import com.dalsabex.visualintercom.base.constant.SmartHomeConstant;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;

public class IndoorDevice extends OBLATIXDevice {

    /**
     * Starts at -1 until setUserId stores a value.
     */
    private int mUserId = -1;
    private final ArrayList<OutDoorDevice> mOutDoorDeviceList = new ArrayList<>();
    /**
     * Scene type and deploy-config scene type both start at SCENE_HOME and are stored separately;
     * nothing in this class links them.
     */
    private ConfigConstant.SCENE_TYPE mSceneType = ConfigConstant.SCENE_TYPE.SCENE_HOME;

    private ConfigConstant.SCENE_TYPE mDeployConfigSceneType = ConfigConstant.SCENE_TYPE.SCENE_HOME;


    private final ArrayList<DefenceArea> mDefenceAreaList = new ArrayList<>();
    private final ArrayList<SmartLock> mSmartLockList = new ArrayList<>();

    private final ArrayList<Room> mRoomList = new ArrayList<>();
    /**
     * Room types that can still be added. The constructor fills it, and addRoom, addRoomList and
     * deleteRoom move rooms in and out of it, all under the mRoomList lock.
     */
    private final ArrayList<Room> mAvailableRoomList = new ArrayList<>();


    private boolean mIsDeploy = false;
    /**
     * The failure flag and the failure time are set and read independently; this class never
     * clears one when the other changes.
     */
    private long mCreateOblatixUserFailedTime = 0;
    private boolean mIsCreateOblatixUserFailed = false;


    public IndoorDevice(EZDeviceInfo ezDeviceInfo) {
        super(ezDeviceInfo);
        mRoomList.clear();
        mAvailableRoomList.clear();
        //前5种房间类型为默认房间，其余为可添加的房间
        for (int i = 0; i < 9; i++) {
            // Assumes ROOM_TYPE declares at least nine constants, or values()[i] throws; in
            // declaration order, indices 0 to 4 become default rooms in mRoomList and indices 5 to
            // 8 go into mAvailableRoomList.
            Room room = new Room(SmartHomeConstant.ROOM_TYPE.values()[i]);
            if (i < 5) {
                room.setDefaultStatus(true);
                mRoomList.add(room);
            } else {
                room.setDefaultStatus(false);
                mAvailableRoomList.add(room);
            }
        }
    }

    public boolean isDeploy() {
        return mIsDeploy;
    }

    public void setDeployStatus(boolean isDeployOk) {
        mIsDeploy = isDeployOk;
    }

    public ConfigConstant.SCENE_TYPE getSceneType() {
        return mSceneType;
    }

    public void setSceneType(ConfigConstant.SCENE_TYPE sceneType) {
        mSceneType = sceneType;
    }

    public ConfigConstant.SCENE_TYPE getDeployConfigSceneType() {
        return mDeployConfigSceneType;
    }

    public void setDeployConfigSceneType(ConfigConstant.SCENE_TYPE deployConfigSceneType) {
        mDeployConfigSceneType = deployConfigSceneType;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setCreateOblatixUserFailed(boolean isFailed) {
        mIsCreateOblatixUserFailed = isFailed;
    }

    public boolean isCreateOblatixUserFailed() {
        return mIsCreateOblatixUserFailed;
    }

    public void setCreateOblatixUserFailedTime(long failedTime) {
        mCreateOblatixUserFailedTime = failedTime;
    }

    public long getCreateOblatixUserFailedTime() {
        return mCreateOblatixUserFailedTime;
    }

    public void addOutDoorDevice(OutDoorDevice outDoorDevice) {
        synchronized (mOutDoorDeviceList) {
            mOutDoorDeviceList.add(outDoorDevice);
        }
    }

    //每个门口机对应一个使用主机摄像头信息的预览通道
    @Override
    public ArrayList<OBLATIXCamera> getAllLiveViewCameraWithClone() {
        // Rebuilds the shared mLiveViewCameraList on every call and returns a copy, so no entry
        // for a removed outdoor unit survives. While holding this lock it takes the outdoor-device
        // lock through getAllOutDoorDeviceWithClone, so other code should not take the two in the
        // opposite order.
        synchronized (mLiveViewCameraList) {
            mLiveViewCameraList.clear();
            ArrayList<OBLATIXCamera> oblatixCameraList = getAllOBLATIXCameraWithClone();
            //主机无摄像头
            if (oblatixCameraList.isEmpty()) {
                // With no host camera the list is empty, even when outdoor units exist.
                return new ArrayList<>(mLiveViewCameraList);
            }
            //获取外设列表
            ArrayList<OutDoorDevice> outDoorDeviceList = getAllOutDoorDeviceWithClone();
            // Every entry reuses the first host camera's info and differs only in channel number
            // and name; for example, outdoor units numbered 1 and 2 give two cameras on channels 1
            // and 2.
            EZCameraInfo ezCameraInfo = oblatixCameraList.get(0).getEZCameraInfo();
            for (OutDoorDevice outDoorDevice : outDoorDeviceList) {
                OBLATIXCamera oblatixCamera = new OBLATIXCamera(ezCameraInfo);
                oblatixCamera.setLiveViewChannelNo(outDoorDevice.getDeviceNo());
                oblatixCamera.setLiveViewCameraName(outDoorDevice.getDeviceName());
                mLiveViewCameraList.add(oblatixCamera);
            }
            return new ArrayList<>(mLiveViewCameraList);
        }
    }

    //室内机呼叫时的展示的摄像头
    public OBLATIXCamera getCallLiveViewCamera() {
        //查询主机是否有摄像头，只使用第一个摄像头
        ArrayList<OBLATIXCamera> oblatixCameraList = getAllOBLATIXCameraWithClone();
        //主机无摄像头
        if (oblatixCameraList.isEmpty()) {
            // Returns null when the host has no camera, so callers must check.
            return null;
        }
        EZCameraInfo ezCameraInfo = oblatixCameraList.get(0).getEZCameraInfo();
        OBLATIXCamera oblatixCamera = new OBLATIXCamera(ezCameraInfo);
        // Same camera info as the live-view entries but the fixed channel 65534; the intercom
        // camera below uses 65535 instead.
        oblatixCamera.setLiveViewChannelNo(65534);
        return oblatixCamera;
    }

    //室内机通话时使用的对讲摄像头
    public OBLATIXCamera getCallIntercomCamera() {
        //查询主机是否有摄像头，只使用第一个摄像头
        ArrayList<OBLATIXCamera> oblatixCameraList = getAllOBLATIXCameraWithClone();
        //主机无摄像头
        if (oblatixCameraList.isEmpty()) {
            return null;
        }
        EZCameraInfo ezCameraInfo = oblatixCameraList.get(0).getEZCameraInfo();
        OBLATIXCamera oblatixCamera = new OBLATIXCamera(ezCameraInfo);
        oblatixCamera.setLiveViewChannelNo(65535);
        return oblatixCamera;
    }

    public void addOutDoorDeviceList(ArrayList<OutDoorDevice> outDoorDeviceList) {
        synchronized (mOutDoorDeviceList) {
            mOutDoorDeviceList.addAll(outDoorDeviceList);
        }
    }

    public void removeOutDoorDevice(OutDoorDevice outDoorDevice) {
        synchronized (mOutDoorDeviceList) {
            mOutDoorDeviceList.remove(outDoorDevice);
        }
    }

    public void clearAllOutDoorDevice() {
        synchronized (mOutDoorDeviceList) {
            mOutDoorDeviceList.clear();
        }
    }

    public ArrayList<OutDoorDevice> getAllOutDoorDeviceWithClone() {
        synchronized (mOutDoorDeviceList) {
            // ArrayList.clone is shallow: the returned list can be changed freely, but its
            // OutDoorDevice objects are the stored ones.
            return (ArrayList<OutDoorDevice>) mOutDoorDeviceList.clone();
        }
    }


    public OutDoorDevice queryOutDoorDeviceByDeviceNo(int deviceNo) {
        synchronized (mOutDoorDeviceList) {
            // Returns the earliest-added unit with this number, or null when none matches.
            for (OutDoorDevice outDoorDevice : mOutDoorDeviceList) {
                if (deviceNo == outDoorDevice.getDeviceNo()) {
                    return outDoorDevice;
                }
            }
            return null;
        }
    }


    public void addDefenceArea(DefenceArea defenceArea) {
        synchronized (mDefenceAreaList) {
            mDefenceAreaList.add(defenceArea);
        }
    }

    public void addDefenceAreaList(ArrayList<DefenceArea> defenceAreaList) {
        synchronized (mDefenceAreaList) {
            mDefenceAreaList.addAll(defenceAreaList);
        }
    }


    public void clearAllDefenceArea() {
        synchronized (mDefenceAreaList) {
            mDefenceAreaList.clear();
        }
    }

    public ArrayList<DefenceArea> getAllDefenceAreaWithClone() {
        synchronized (mDefenceAreaList) {
            return (ArrayList<DefenceArea>) mDefenceAreaList.clone();
        }
    }

    private ArrayList<DefenceArea> getDefenceAreaByDetectorType(DeployConstant.DETECTOR_TYPE detectorType) {
        //返回检测器类型相同的防区列表
        ArrayList<DefenceArea> defenceAreaArrayList = new ArrayList<>();
        // Filters a snapshot, so the defence-area lock is already released when getDetectorType is
        // called on each entry.
        ArrayList<DefenceArea> allDefenceAreaList = getAllDefenceAreaWithClone();
        for (DefenceArea defenceArea : allDefenceAreaList) {
            if (defenceArea.getDetectorType() == detectorType) {
                defenceAreaArrayList.add(defenceArea);
            }
        }
        return defenceAreaArrayList;
    }

    public boolean isDeployDefenceAreaWithDetectorType(DeployConstant.DETECTOR_TYPE detectorType) {
        ArrayList<DefenceArea> defenceAreaArrayList = getDefenceAreaByDetectorType(detectorType);
        for (DefenceArea defenceArea : defenceAreaArrayList) {
            // True as soon as one area of this detector type has a current-scene alarm status of
            // 1; if no area has that type, the result is false.
            if (defenceArea.getCurrentSceneAlarmStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    public void addSmartLock(SmartLock smartLock) {
        synchronized (mSmartLockList) {
            mSmartLockList.add(smartLock);
        }
    }

    public void addSmartLockList(ArrayList<SmartLock> smartLockList) {
        synchronized (mSmartLockList) {
            mSmartLockList.addAll(smartLockList);
        }
    }

    public void clearAllSmartLock() {
        synchronized (mSmartLockList) {
            mSmartLockList.clear();
        }
    }

    public ArrayList<SmartLock> getAllSmartLockWithClone() {
        synchronized (mSmartLockList) {
            return (ArrayList<SmartLock>) mSmartLockList.clone();
        }
    }


    /**
     * Room does not override equals, so remove matches by identity: only this exact instance
     * leaves the available list, and a new Room of the same type leaves that list unchanged.
     */
    public void addRoom(Room room) {
        synchronized (mRoomList) {
            mRoomList.add(room);
            mAvailableRoomList.remove(room);
        }
    }

    public void addRoomList(ArrayList<Room> roomList) {
        synchronized (mRoomList) {
            mRoomList.addAll(roomList);
            mAvailableRoomList.removeAll(roomList);
        }
    }


    public void deleteRoom(Room room) {
        synchronized (mRoomList) {
            mRoomList.remove(room);
            // Adds the room to the available list whether or not it was in mRoomList, so deleting
            // the same room twice lists it twice as available.
            mAvailableRoomList.add(room);
        }
    }

    public ArrayList<Room> getAllAvailableRoomWithClone() {
        synchronized (mRoomList) {
            // Locks on mRoomList rather than mAvailableRoomList because every change to either
            // list happens under the mRoomList lock.
            return (ArrayList<Room>) mAvailableRoomList.clone();
        }
    }

    public ArrayList<Room> getAllRoomWithClone() {
        synchronized (mRoomList) {
            return (ArrayList<Room>) mRoomList.clone();
        }
    }
}
