/*
 * Declares the signalling contract for an indoor unit, and every call takes the target
 * IndoorDevice first. It covers arming and zone state per ConfigConstant.SCENE_TYPE, zone detector
 * info and abilities, and scene mode. It also covers door, live-view, talk and smart-lock
 * unlocking, password checks, and the call-state commands for dialling, answering, timeout, busy,
 * refusal, hang-up and cancel. Most methods return a boolean success flag.
 * getDefenceAreaDeployStatusBySceneType returns a String, getCallStatus an int and getCallerInfo a
 * CallerInfo, while deleteOblatixUser returns nothing.
 */
package com.dalsabex.visualintercom.business.interfaces;

import com.dalsabex.visualintercom.base.constant.ConfigConstant;
import com.dalsabex.visualintercom.business.indoordevice.CallerInfo;
import com.dalsabex.visualintercom.entity.device.DefenceArea;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;

/**
 * Zones are addressed by an int detector number. Door unlocks take an int door id, and smart-lock
 * unlocks take a lock id plus a password. The call-state senders carry no extra argument, so the
 * state sent is fixed by which method is called.
 */
public interface IInstantSignalBusiness {
    // 设布防状态
    public boolean setDeployStatus (IndoorDevice indoorDevice, Boolean deployStatus);
    
    // 获取布防状态
    public boolean getDeployStatus (IndoorDevice indoorDevice);
    
    // 设置防区状态
    public boolean setDefenceAreaStatus (IndoorDevice indoorDevice, int detectorNum, ConfigConstant.SCENE_TYPE scene, Boolean status);
    
    // 获取防区状态
    public String getDefenceAreaDeployStatusBySceneType (IndoorDevice indoorDevice, ConfigConstant.SCENE_TYPE type);
    
    // 设置防区信息
    public boolean setDefenceAreaDetectorInfo (IndoorDevice indoorDevice, int detectorNum, DefenceArea area);
    
    // 获取防区信息
    public boolean getDefenceAreaDetectorInfo (IndoorDevice indoorDevice);
    
    // 获取防区能力
    public boolean getDefenceAreaAbility (IndoorDevice indoorDevice);
    
    // 获取场景模式
    public boolean getSceneMode (IndoorDevice indoorDevice);
    
    // 设置场景模式
    public boolean setSceneMode (IndoorDevice indoorDevice, ConfigConstant.SCENE_TYPE type);
    
    // 获取门口机信息
    public boolean getOutDoorDeviceInfo (IndoorDevice indoorDevice);
    
    // 实况开锁
    public boolean liveViewUnlock (IndoorDevice indoorDevice, int doorId);
 
    // 通话开锁
    public boolean voiceTalkUnlock (IndoorDevice indoorDevice, int doorId);
    
    // 配置二维码开锁信息
    public boolean getConfigUnlockQRCodeInfo (IndoorDevice indoorDevice);

    // 智能锁开锁
    public boolean smartLockUnlock (IndoorDevice indoorDevice, int lockid, String password);

    // 获取通话状态
    public int getCallStatus (IndoorDevice indoorDevice);
    
    // 校验用户密码
    public boolean verifyPassword(IndoorDevice indoorDevice, String password);
    
    // 获取智能锁信息
    public boolean getSmartLockInfo (IndoorDevice indoorDevice);
    
    // 发送appkey
    public boolean sendAppKey (IndoorDevice indoorDevice);
    
    // 发送呼叫状态 -- 拨号
    public boolean sendCallCommand(IndoorDevice indoorDevice);
    
    // 发送应答状态 -- 接听
    public boolean sendAnswerCommand (IndoorDevice indoorDevice);

    // 发送应答超时状态 -- 超时
    public boolean sendAnswerTimeOutCommand (IndoorDevice indoorDevice);
    
    // 发送通话状态 -- 对方正忙
    public boolean sendBusyCommand (IndoorDevice indoorDevice);
    
    // 发送通话状态 -- 被叫拒绝
    public boolean sendRefuseCommand (IndoorDevice indoorDevice);
    
    // 发送uu 状态 -- 挂断
    public boolean sendHungUpCommand (IndoorDevice indoorDevice);
    
    // 发送call 状态 -- 取消呼叫
    public boolean sendCancelCallCommand (IndoorDevice indoorDevice);
    
    // 电梯控制
    public boolean liftControl (IndoorDevice indoorDevice);
    
    // 删除另一个萤石云用户
    public void deleteOblatixUser (IndoorDevice indoorDevice);
    
    // 查询联系人状态
    public CallerInfo getCallerInfo (IndoorDevice indoorDevice);
}
