/*
 * Holds the settings of one defence zone belonging to an IndoorDevice: its detector type, a
 * per-scene alarm setting, its arm state and its entry and exit delays. Reads and writes of the
 * alarm setting index mAlarmStatus by the ordinal of a SCENE_TYPE supplied by the owning
 * IndoorDevice. Reads take either its current scene or its deploy-config scene; the one-argument
 * setter always writes the deploy-config scene. getAreaName turns the detector type into a
 * localized label from the app's string resources.
 */
package com.dalsabex.visualintercom.entity.device;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.ConfigConstant;
import com.dalsabex.visualintercom.base.constant.DeployConstant;

public class DefenceArea {
    // 防区号
    private int mDefenceAreaNo = -1;
    // 探测器类型
    private DeployConstant.DETECTOR_TYPE mDetectorType = DeployConstant.DETECTOR_TYPE.UNKOWN;
    // 场景报警状态(四种情景模式)
    //     0：免报服，不发生报警
    //     1：延迟报警，不立即发生报警，需要等再进入室内才开始发生报警
    //     2：周界模式，发生报警
    //     3：24小时无条件布防，发生报警
    private int[] mAlarmStatus = {0, 0, 0, 0};
    // 布防状态
    //     0-撤防，1-布防
    private int mDefenceStatus = 1;
    // 布防报警类型
    private DeployConstant.ALARM_TYPE mAlarmType;
    // 延迟报警进入延时最大时间(单位：s)
    private int mInDelayMaxTime = 60;
    // 延迟报警离开延时最大时间(单位：s)
    private int mOutDelayMaxTime = 60;
    // 延迟报警进入延时时间(单位：s)
    private int mInDelayTime = 30;
    // 延迟报警离开延时时间(单位：s)
    private int mOutDelayTime = 30;
    // 所属室内机
    private IndoorDevice mIndoorDevice = null;

    /**
     * Every scene-based getter and setter dereferences this device, so it must not be null if
     * those are used.
     */
    public DefenceArea(IndoorDevice indoorEquipment) {
        mIndoorDevice = indoorEquipment;
    }

    public IndoorDevice getIndoorDevice() {
        return mIndoorDevice;
    }

    public int getDefenceAreaNo() {
        return mDefenceAreaNo;
    }

    public void setDefenceAreaNo(int defenceAreaNo) {
        mDefenceAreaNo = defenceAreaNo;
    }

    public String getAreaName() {
        String am = "";
        // A null detector type makes this switch throw NullPointerException. UNKOWN and any type
        // not listed fall to the default label.
        switch (getDetectorType()) {
            case PANIC_BUTTON:
                am = MyApplication.getInstance().getString(R.string.kPanicButton);
                break;
            case MAGNETIC_CONTACT:
                am = MyApplication.getInstance().getString(R.string.kMagneticContact);
                break;
            case SMOKE_DETECTOR:
                am = MyApplication.getInstance().getString(R.string.kSmokeDetector);
                break;
            case ACTIVE_INFRARED_DETECTOR:
                am = MyApplication.getInstance().getString(R.string.kActiveInfraredDetector);
                break;
            case PASSIVE_INFRARED_DETECTOR:
                am = MyApplication.getInstance().getString(R.string.kPassiveInfraredDetector);
                break;
            case GAS_DETECTOR:
                am = MyApplication.getInstance().getString(R.string.kGasDetector);
                break;
            case WATER_DETECTOR:
                am = MyApplication.getInstance().getString(R.string.kWaterDetector);
                break;
            case LOCK_DETECTOR:
                am = MyApplication.getInstance().getString(R.string.kSmartLock);
                break;
            default:
                am = MyApplication.getInstance().getString(R.string.kUnkownDetector);
                break;
        }

        return am;
    }

    public DeployConstant.DETECTOR_TYPE getDetectorType() {
        return mDetectorType;
    }

    public void setDetectorType(DeployConstant.DETECTOR_TYPE detectorType) {
        mDetectorType = detectorType;
    }

    /**
     * 获取当前情景的防区配置
     */
    public int getCurrentSceneAlarmStatus() {
        ConfigConstant.SCENE_TYPE sceneType = mIndoorDevice.getSceneType();
        // For example, if the indoor device's current scene has ordinal 2, this returns
        // mAlarmStatus[2], the third slot.
        return mAlarmStatus[sceneType.ordinal()];
    }

    /**
     * 获取设防情景的防区配置
     */
    public int getConfigSceneAlarmStatus() {
        ConfigConstant.SCENE_TYPE sceneType = mIndoorDevice.getDeployConfigSceneType();
        return mAlarmStatus[sceneType.ordinal()];
    }

    public void setAlarmStatus(int alarmStatus) {
        // This writes the deploy-config scene's slot, not the current scene's.
        // getCurrentSceneAlarmStatus sees the new value only when both scenes are the same.
        ConfigConstant.SCENE_TYPE sceneType = mIndoorDevice.getDeployConfigSceneType();
        setAlarmStatus(sceneType, alarmStatus);
    }

    public void setAlarmStatus(ConfigConstant.SCENE_TYPE sceneType, int alarmStatus) {
        mAlarmStatus[sceneType.ordinal()] = alarmStatus;
    }

    public int getDefenceStatus() {
        return mDefenceStatus;
    }

    public void setDefenceStatus(int defenceStatus) {
        mDefenceStatus = defenceStatus;
    }

    public DeployConstant.ALARM_TYPE getAlarmType() {
        return mAlarmType;
    }

    public void setAlarmType(DeployConstant.ALARM_TYPE alarmType) {
        mAlarmType = alarmType;
    }

    public int getInDelayMaxTime() {
        return mInDelayMaxTime;
    }

    public void setInDelayMaxTime(int delayMaxTime) {
        mInDelayMaxTime = delayMaxTime;
    }

    public int getOutDelayMaxTime() {
        return mOutDelayMaxTime;
    }

    public void setOutDelayMaxTime(int delayMaxTime) {
        mOutDelayMaxTime = delayMaxTime;
    }

    public int getInDelayTime() {
        return mInDelayTime;
    }

    public void setInDelayTime(int delayMaxTime) {
        // Stored as given; nothing here relates the value to mInDelayMaxTime or mOutDelayMaxTime.
        mInDelayTime = delayMaxTime;
    }

    public int getOutDelayTime() {
        return mOutDelayTime;
    }

    public void setOutDelayTime(int delayMaxTime) {
        mOutDelayTime = delayMaxTime;
    }
}
