package com.videogo.message;

import android.content.Context;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.MsgCount;
import com.videogo.restful.exception.VideoGoNetSDKException;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of the unread message counters, and a thin wrapper over the network SDK for
 * alarm and leave-message calls.
 */
public class MessageCtrl{
	
	private static MessageCtrl mCameraExceptionListCtrl = null;
	private VideoGoNetSDK mVideoGoNetSDK = null;
	private MsgCount mUnReadMessage = null;
	
	private MessageCtrl(){
		mVideoGoNetSDK = VideoGoNetSDK.getInstance();
	}
	
	/**
	 * Created lazily on first call; later calls return the same instance with its cached counters.
	 */
	public static MessageCtrl getInstance(){
		if(mCameraExceptionListCtrl == null){
			mCameraExceptionListCtrl  = new MessageCtrl(); 
		}
		return mCameraExceptionListCtrl;
	}
	
	public List<AlarmLogInfoEx> getAlarmInfoList(String upDateTime) throws VideoGoNetSDKException{
		List<AlarmLogInfoEx> ret = new ArrayList<AlarmLogInfoEx>();
		getAlarmInfo(ret, upDateTime);
		return ret;
	}	
	
	/**
	 * @param infoList 用于接收告警信息的列表
	 * @param upDateTime 时间标记
	 */
	public void getAlarmInfo(List<AlarmLogInfoEx> infoList, String upDateTime) throws VideoGoNetSDKException{
		// A null target list is rejected with error code 100001 before any request is made.
		if(infoList==null){
			throw new VideoGoNetSDKException("input param error", 100001);
		}
		// Requests at most 15 entries with update flag 0. Results are appended to infoList without
		// clearing it, and null entries are skipped.
		int num = 15;
		int update = 0;
		if(mVideoGoNetSDK == null){
			mVideoGoNetSDK = VideoGoNetSDK.getInstance();
		}
		List<AlarmLogInfoEx> sdkAlarminfoList = null;
		sdkAlarminfoList = mVideoGoNetSDK.getAlarmLogListByTime(upDateTime, num, update);
		if(null != sdkAlarminfoList){
			for(int i = 0; i < sdkAlarminfoList.size(); i++){
				AlarmLogInfoEx tempInfo = sdkAlarminfoList.get(i);
				if(tempInfo != null){
					infoList.add(tempInfo);
				}
			}			
		} 
	}
	
	public List<LeaveMessageItem> getLeaveMessageList(String lastTime, int senderType) throws VideoGoNetSDKException{
		if(mVideoGoNetSDK == null){
			mVideoGoNetSDK = VideoGoNetSDK.getInstance();
		}
		// Page size 15 and flag 0 are the same values the alarm query uses.
		List<LeaveMessageItem> info = mVideoGoNetSDK.getLeaveMessageList(lastTime, 15, 0, senderType);
		return info;
	}
	
	public void fetchUnreadMsgCount(Context context) throws VideoGoNetSDKException{
		if(mVideoGoNetSDK == null){
			mVideoGoNetSDK = VideoGoNetSDK.getInstance();
		}
		// Until this succeeds the counters stay null, every getter returns 0 and every counter
		// update does nothing.
		mUnReadMessage = mVideoGoNetSDK.fetchUnreadMsgCount();
	}
	
	public void checkAllUnReadCameraMessage(Context context){
		if(null !=  mUnReadMessage){
			// The total must drop by the alarm count before that count is zeroed. For example,
			// total 10 and alarm 4 give total 6 and alarm 0; reversing the order would leave the
			// total at 10.
			mUnReadMessage.setTotalCount(mUnReadMessage.getTotalCount() - mUnReadMessage.getAlarmCount());
			mUnReadMessage.setAlarmCount(0);
		}
	}
	
	public void checkAllUnReadLeaveMessage(Context context){
		if(null !=  mUnReadMessage){
			mUnReadMessage.setTotalCount(mUnReadMessage.getTotalCount() - mUnReadMessage.getLeaveCount());
			mUnReadMessage.setLeaveCount(0);
		}
	}
	
	public int getUnreadTotalMessageCount(){
		return (null !=  mUnReadMessage) ? mUnReadMessage.getTotalCount() : 0;
	}
	
	public int getUnreadCameraMessageCount(){
		return (null !=  mUnReadMessage) ? mUnReadMessage.getAlarmCount() : 0;
	}
	
	public int getUnreadLeaveMessageCount(){
		return (null !=  mUnReadMessage) ? mUnReadMessage.getLeaveCount() : 0;
	}
	
	/**
	 * Changes only the total. The per-kind increase methods below leave the total untouched, so
	 * callers adjust each counter they need.
	 */
	public void increaseUnreadMessageCount(){
		if(null != mUnReadMessage){
			mUnReadMessage.setTotalCount(mUnReadMessage.getTotalCount() + 1);
		} 
	}
	
	public void decreaseUnreadMessageCount(){
		// Never takes the total below zero.
		if(mUnReadMessage != null && mUnReadMessage.getTotalCount() > 0){
			mUnReadMessage.setTotalCount(mUnReadMessage.getTotalCount() - 1);
		}
	}
	
	
	public void increaseUnreadLeaveMessageCount(Context context){
		if(null != mUnReadMessage){
			mUnReadMessage.setLeaveCount(mUnReadMessage.getLeaveCount() + 1);
		}
	}
	
	public void decreaseUnreadLeaveMessageCount(Context context){
		if(null != mUnReadMessage
			&& mUnReadMessage.getLeaveCount() > 0){
			mUnReadMessage.setLeaveCount(mUnReadMessage.getLeaveCount() - 1);
		}
	}
	
	public void increaseUnreadCameraMessageCount(Context context){
		if(null != mUnReadMessage){
			mUnReadMessage.setAlarmCount(mUnReadMessage.getAlarmCount() + 1);
		}	
	}
	
	public void decreaseUnreadCameraMessageCount(Context context){
		if(null != mUnReadMessage
			&& mUnReadMessage.getAlarmCount() > 0){
			mUnReadMessage.setAlarmCount(mUnReadMessage.getAlarmCount() - 1);
		}
	}
	
	public void setAlarmInfoChecked(String alarmLogId) throws VideoGoNetSDKException{
		// These server calls do nothing without an SDK instance; unlike the fetch methods, they do
		// not obtain one again.
		if(mVideoGoNetSDK != null){
			mVideoGoNetSDK.setAlarmLog(alarmLogId);
		}
	}

	/*
	 * 设置指定设备告警为已读
	 * */
	public void setAlarmInfoChecked(String deviceSerial, int channelNo,
			int alarmType, String alarmTime) throws VideoGoNetSDKException {
		if(mVideoGoNetSDK != null){
			mVideoGoNetSDK.checkAlarmLog(deviceSerial,channelNo,alarmType,alarmTime);
		}
	}
	
	public void setAllAlarmInfoChecked() throws VideoGoNetSDKException{
		if(mVideoGoNetSDK != null){
			mVideoGoNetSDK.setAlarmLog();
		}
	}
	
	public void deleteAlarmLog(String alarmLogId) throws VideoGoNetSDKException{
		List<String> list = new ArrayList<String>();
		list.add(alarmLogId);
		deleteAlarmLog(list);
	}
	
	public void deleteAlarmLog(List<String> alarmLogIdList) throws VideoGoNetSDKException{
		if(mVideoGoNetSDK != null){
			mVideoGoNetSDK.deleteAlarmLog(alarmLogIdList);
		}
	}
	
	public void setLeaveMessageChecked(String leaveMessage) throws VideoGoNetSDKException{
    	if(mVideoGoNetSDK != null){
    		mVideoGoNetSDK.setLeaveMessageAlreadyRead(leaveMessage);
    	}
	}
	
	public void setAllLeaveMessageChecked() throws VideoGoNetSDKException{
    	if(mVideoGoNetSDK != null){
    		mVideoGoNetSDK.setLeaveMessageAlreadyRead();
    	}
	}
	
	public void deleteLeaveMessage(String leaveMessage) throws VideoGoNetSDKException{
		List<String> list = new ArrayList<String>();
		list.add(leaveMessage);
		deleteLeaveMessage(list);
	}
	
	public void deleteLeaveMessage(List<String> leaveMessageList) throws VideoGoNetSDKException{
		if(mVideoGoNetSDK != null){
			mVideoGoNetSDK.deleteLeaveMessage(leaveMessageList);
		}
	}

	/**
	 * 删除指定设备的告警
	 */
	public void deleteAlarmLog(String deviceSerial, int channelNo,
			int alarmType, String alarmTime) throws VideoGoNetSDKException{
		if(mVideoGoNetSDK != null){
			mVideoGoNetSDK.deleteNewAlarmLog(deviceSerial, channelNo, alarmType, alarmTime);
		}	
	}
	/**
	 * Zeroes all three counters but keeps the object, so later increments still apply.
	 */
	public void clearUnReadMessage(){
		if(null != mUnReadMessage){
			mUnReadMessage.setAlarmCount(0);
			mUnReadMessage.setLeaveCount(0);
			mUnReadMessage.setTotalCount(0);
		}		
	}
}
