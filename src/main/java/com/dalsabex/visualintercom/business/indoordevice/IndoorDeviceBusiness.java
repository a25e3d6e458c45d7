/*
 * Keeps one intercom indoor device, chosen by model prefix from the device manager's list, and
 * gathers its configuration by running parallel device queries on a short-lived thread pool.
 * queryIndoorDevice sets the shared mIndoorDevice field and must succeed before
 * getAllIndoorDeviceInfo, which reads that field without a null check; the worker runnables also
 * read it when they run. After the pool stops, per-scene status strings are written into the
 * device's defence areas. The query results are then folded into one success flag.
 */
package com.dalsabex.visualintercom.business.indoordevice;

import android.text.TextUtils;

import com.dalsabex.visualintercom.base.constant.ConfigConstant;
import com.dalsabex.visualintercom.business.interfaces.IIndoorDeviceBusiness;
import com.dalsabex.visualintercom.entity.device.DefenceArea;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class IndoorDeviceBusiness implements IIndoorDeviceBusiness
{
    private static final int WAIT_THREAD_COUNT = 10; // 线程池的线程数
    private static final int MAX_WAIT_TIME = 15; // 等待线程池任务完成的最大时长，单位：秒

    private static final String INDOOR_DEVICE_FULL_SERIAL_PREFIX = "DS-KH"; // 室内机设备型号前缀
    private static final String TAG = "IndoorDeviceBusiness";
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one instance.
     */
    private static IndoorDeviceBusiness mSingleton = null;
    /**
     * The current indoor device, or null when none was found or after releaseIndoorDevice; the
     * worker runnables read it when they run.
     */
    private IndoorDevice mIndoorDevice = null;

    private IndoorDeviceBusiness()
    {

    }
    /**
     * @fn getInstance
     * @note 取得唯一实例
     *
     * @return 唯一实例
     */
    static public synchronized IndoorDeviceBusiness getInstance()
    {
        if (null == mSingleton) {
            mSingleton = new IndoorDeviceBusiness();
        }
        return mSingleton;
    }

    /**
     * 查询关联对讲设备，只能存在一台对讲设备
     *
     * @return
     */
    @Override
    public synchronized IndoorDevice queryIndoorDevice()
    {
        // Works on a cloned list because the list is edited below and then written back to the
        // manager as a whole.
        ArrayList<OBLATIXDevice> deviceList = OBLATIXDeviceManager.getInstance()
                .getAllDeviceWithClone();
        if(deviceList.isEmpty()) {
            releaseIndoorDevice();
            return null;
        }

        IndoorDevice indoorDevice = null;
        // i counts only skipped devices, so when a match is found it equals the match's position
        // in the list.
        int i = 0;
        boolean isFind = false;
        for(OBLATIXDevice oblatixDevice : deviceList) {
            // Only devices whose type starts with the indoor model prefix qualify, and the break
            // below means only the first one is used.
            if(!oblatixDevice.getDeviceType().startsWith(INDOOR_DEVICE_FULL_SERIAL_PREFIX)) {
                i++;
                continue;
            }
            isFind = true;
            EZDeviceInfo ezDeviceInfo = oblatixDevice.getEZDeviceInfo();
            indoorDevice = new IndoorDevice(ezDeviceInfo);

            // 获取设备的摄像头信息
            ArrayList<OBLATIXCamera> cameraList = oblatixDevice
                    .getAllOBLATIXCameraWithClone();
            if (!cameraList.isEmpty()) {
                indoorDevice.addOBLATIXCameraList(cameraList);
            }
            // Swaps the generic entry for the new IndoorDevice and moves it to the front: [A, B,
            // C] with B matching becomes [indoor B, A, C]. The break right after stops the loop
            // over the now changed list.
            deviceList.remove(i);
            deviceList.add(0, indoorDevice);
            break;
        }

        if(!isFind) {
            releaseIndoorDevice();
            return null;
        }

        // A device with a new serial releases the old one first; a device with the same serial
        // keeps the old user id on the fresh object.
        if (mIndoorDevice != null) {
            if (!indoorDevice.getDeviceSerial().equals(
                    mIndoorDevice.getDeviceSerial())) {
                releaseIndoorDevice();
            } else {
                indoorDevice.setUserId(mIndoorDevice.getUserId());
            }
        }

        mIndoorDevice = indoorDevice;

        // 更新对讲设备
        OBLATIXDeviceManager.getInstance().clearAllDevice();
        // Refills the manager with the edited list, so it holds the IndoorDevice instance instead
        // of the original entry.
        OBLATIXDeviceManager.getInstance().addDeviceList(deviceList);

        return mIndoorDevice;
    }

    /**
     * 获取对讲设备信息
     *
     * @return true：成功 false：失败
     */
    @Override
    public synchronized boolean getAllIndoorDeviceInfo()
    {
        // 设备离线，返回失败
        if(!mIndoorDevice.isOnline()) {
            // An offline device is not queried at all; mIndoorDevice must already have been set by
            // queryIndoorDevice, or the check above throws.
            return false;
        }

        // 使用线程池处理设备查询
        return getIndoorDeviceInfoByExecutors();
    }

    /**
     * 释放对讲相关配置
     */
    @Override
    public synchronized void releaseIndoorDevice() {
        // Deletes the device's user through InstantSignalBusiness before dropping the reference;
        // does nothing when no device is held.
        if (null != mIndoorDevice) {
            InstantSignalBusiness.getInstance().deleteOblatixUser(mIndoorDevice);
            mIndoorDevice = null;
        }
    }

    @Override
    public IndoorDevice getIndoorDevice() {
        return mIndoorDevice;
    }

    /**
     * 使用线程池获取对讲设备相关信息
     *
     */
    private boolean getIndoorDeviceInfoByExecutors() {
        // Each call builds its own ten-thread pool and stops it before returning.
        boolean result = false;
        // 采用线程池处理，等待任务完成后，等待 MAX_WAIT_TIME 超时，则后续不继续等待线程执行结果
        final ExecutorService threadPool = Executors
                .newFixedThreadPool(WAIT_THREAD_COUNT);

        // 发送应用密钥给对讲设备
        ConfigAppKeyRunnable configAppKeyRunnable = new ConfigAppKeyRunnable();
        // 挂线程池
        threadPool.submit(configAppKeyRunnable);

        GetOutDoorDeviceInfoRunnable getOutDoorDeviceInfoRunnable = new GetOutDoorDeviceInfoRunnable();
        GetIndoorDeviceDeployStatusRunnable getIndoorDeviceDeployStatusRunnable = new GetIndoorDeviceDeployStatusRunnable();
        GetSceneTypeRunnable getSceneTypeRunnable = new GetSceneTypeRunnable();
        GetAllSmartLockInfoRunnable getAllSmartLockInfoRunnable = new GetAllSmartLockInfoRunnable();
        GetDefenceAreaDetectorInfoRunnable getDefenceAreaDetectorInfoRunnable = new GetDefenceAreaDetectorInfoRunnable();
        List<GetDefenceAreaDeployStatusRunnable> getDefenceAreaDeployStatusRunnableList = new ArrayList<GetDefenceAreaDeployStatusRunnable>();
        // Creates one zone status task per scene type value, and each task keeps its own result
        // string.
        ConfigConstant.SCENE_TYPE[] sceneModes = ConfigConstant.SCENE_TYPE.values();
        for (ConfigConstant.SCENE_TYPE sceneMode : sceneModes) {
            getDefenceAreaDeployStatusRunnableList
                    .add(new GetDefenceAreaDeployStatusRunnable(sceneMode));
        }

        threadPool.submit(getOutDoorDeviceInfoRunnable);
        threadPool.submit(getIndoorDeviceDeployStatusRunnable);
        threadPool.submit(getSceneTypeRunnable);
        threadPool.submit(getAllSmartLockInfoRunnable);
        threadPool.submit(getDefenceAreaDetectorInfoRunnable);
        for (GetDefenceAreaDeployStatusRunnable runnable : getDefenceAreaDeployStatusRunnableList) {
            threadPool.submit(runnable);
        }

        // shutdown accepts no new tasks, the wait lasts at most MAX_WAIT_TIME seconds, an
        // interruption is swallowed, and shutdownNow in the finally block interrupts anything
        // still running. Tasks that did not finish leave their result false or their status null.
        threadPool.shutdown();
        try {
            // 最多等待 MAX_WAIT_TIME 秒
            threadPool.awaitTermination(MAX_WAIT_TIME, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        } finally {
            // 强制关闭线程池，后续不处理逻辑
            threadPool.shutdownNow();
        }

        // 查询全部防区布控状态后，分别更新已查询到的数据
        for (GetDefenceAreaDeployStatusRunnable runnable : getDefenceAreaDeployStatusRunnableList) {
            // A null or empty status, from a failed or unfinished task, leaves that scene's
            // defence area flags unchanged.
            updateDeployStatus(runnable.sceneType, runnable.deployStatus);
        }

        // True if any one of the five configuration queries succeeded; the zone status tasks and
        // the app key task do not affect it.
        result = getOutDoorDeviceInfoRunnable.result
                || getIndoorDeviceDeployStatusRunnable.result
                || getSceneTypeRunnable.result
                || getAllSmartLockInfoRunnable.result
                || getDefenceAreaDetectorInfoRunnable.result;
        return result;
    }

    /*
     * 根据场景类型更新对应类型的布防状态
     *
     * @param sceneType 场景类型
     * @param deployStatus  防区布防状态
     */
    private void updateDeployStatus(ConfigConstant.SCENE_TYPE sceneType,
            String deployStatus) {

        // Does nothing for an empty status or when no device is held.
        if (TextUtils.isEmpty(deployStatus) || mIndoorDevice == null) {
            return;
        }
        int deployStatusLent = deployStatus.length();
        ArrayList<DefenceArea> defenceAreaList = mIndoorDevice
                .getAllDefenceAreaWithClone();

        // Character i of the status gives defence area i's flag for this scene: '1' sets 1, and
        // any other or missing character sets 0. For example, "101" over four areas gives 1, 0, 1,
        // 0.
        for (int i = 0; i < defenceAreaList.size(); i++) {
            boolean isDeploy = false;
            if (i < deployStatusLent) {
                isDeploy = deployStatus.substring(i).startsWith("1");
            }
            if (isDeploy) {
                defenceAreaList.get(i).setAlarmStatus(sceneType, 1);
            } else {
                defenceAreaList.get(i).setAlarmStatus(sceneType, 0);
            }
        }
    }

    /**
     * 配置应用密钥线程
     */
    class ConfigAppKeyRunnable implements Runnable {

        /**
         * Sends the app key only while a device is held; no result is collected from this task.
         */
        @Override
        public void run() {
            if (mIndoorDevice != null) {
                InstantSignalBusiness.getInstance().sendAppKey(mIndoorDevice);
            }
        }

    }

    /**
     * 获取门口机基本配置信息线程
     */
    class GetOutDoorDeviceInfoRunnable implements Runnable {

        /**
         * Stays false if the device is null or the task does not finish before the pool is
         * stopped.
         */
        private boolean result = false;

        @Override
        public void run() {
            if (mIndoorDevice != null) {
                result = InstantSignalBusiness.getInstance()
                        .getOutDoorDeviceInfo(mIndoorDevice);
            }
        }
    }

    /**
     * 查询对讲设备布控状态线程
     *
     */
    class GetIndoorDeviceDeployStatusRunnable implements Runnable {

        /**
         * Stays false unless the deploy status query ran and succeeded.
         */
        private boolean result = false;

        @Override
        public void run() {
            if (mIndoorDevice != null) {
                result = InstantSignalBusiness.getInstance().getDeployStatus(
                        mIndoorDevice);
            }
        }

    }

    /**
     * 查询对讲设备场景类型线程
     *
     */
    class GetSceneTypeRunnable implements Runnable {

        /**
         * Stays false unless the scene mode query ran and succeeded.
         */
        private boolean result = false;

        @Override
        public void run() {
            if (mIndoorDevice != null) {
                result = InstantSignalBusiness.getInstance().getSceneMode(
                        mIndoorDevice);
            }
        }
    }

    /**
     * 查询对讲设备锁配置信息线程
     *
     */
    class GetAllSmartLockInfoRunnable implements Runnable {

        /**
         * Stays false unless the smart lock query ran and succeeded.
         */
        private boolean result = false;

        @Override
        public void run() {
            if (mIndoorDevice != null) {
                result = InstantSignalBusiness.getInstance().getSmartLockInfo(
                        mIndoorDevice);
            }
        }
    }

    /**
     * 查询对讲设备防区检测器信息线程
     *
     */
    class GetDefenceAreaDetectorInfoRunnable implements Runnable {

        /**
         * Stays false unless the defence area detector query ran and succeeded.
         */
        private boolean result = false;

        @Override
        public void run() {
            if (mIndoorDevice != null) {
                result = InstantSignalBusiness.getInstance()
                        .getDefenceAreaDetectorInfo(mIndoorDevice);
            }
        }

    }

    /**
     * 查询对讲设备防区布防状态线程
     *
     */
    class GetDefenceAreaDeployStatusRunnable implements Runnable {

        private ConfigConstant.SCENE_TYPE sceneType; // 场景类型
        /**
         * Null until run finds a device and the query returns; it is read only after the pool has
         * stopped.
         */
        private String deployStatus; // 场景类型对应的防区布防状态

        GetDefenceAreaDeployStatusRunnable(ConfigConstant.SCENE_TYPE sceneType) {
            this.sceneType = sceneType;
        }

        @Override
        public void run() {
            if (mIndoorDevice != null) {
                deployStatus = InstantSignalBusiness.getInstance()
                                .getDefenceAreaDeployStatusBySceneType(
                                        mIndoorDevice, sceneType);
            }
        }
    }
}
