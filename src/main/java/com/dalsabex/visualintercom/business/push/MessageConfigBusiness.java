/*
 * Reads alarm messages from the MessageCtrl singleton, converts each entry into a CloudMessage,
 * and keeps the CloudMessageManager cache in step with the server. getLatestAlarms refreshes the
 * head of the cache and replaces it when the newest id has changed. getEarlyAlarms pages
 * backwards, using the date and time of the last cached message as the cursor. The remaining
 * methods pass read, delete and unread-count requests to MessageCtrl. Each public method is
 * synchronized on the singleton; SDK failures are recorded in ErrorsManager and returned as null,
 * -1 or false.
 */
package com.dalsabex.visualintercom.business.push;

import android.content.Context;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.message.MessageCtrl;
import com.videogo.restful.exception.VideoGoNetSDKException;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息配置管理 负责管理消息相关的管理，如消息加载等
 * 
 */
public class MessageConfigBusiness {
    private static final String TAG = "MessageConfigBusiness";

    // 空字符串
    private static final String EMPTY_STRING = "";

    /* 消息配置管理单例 */
    private static MessageConfigBusiness mSingleton = null;

    /**
     * 获取消息配置管理单例
     * 
     * @return
     */
    public static synchronized MessageConfigBusiness getInstance() {
        // Created lazily on first use; the method is synchronized, so concurrent first calls share
        // one instance.
        if (mSingleton == null) {
            mSingleton = new MessageConfigBusiness();
        }

        return mSingleton;
    }

    /**
     * 获取最新一条报警消息
     * 
     * @return 报警消息
     */
    public synchronized CloudMessage getLatestAlarm() {
        // Null is returned both when the server has no alarms and on an SDK error; only the error
        // case sets a last error.
        CloudMessage alarmInfo = null;

        try {
            List<AlarmLogInfoEx> alarmList = MessageCtrl.getInstance()
                    .getAlarmInfoList(EMPTY_STRING);

            // 消息类型转换
            if (!alarmList.isEmpty()) {
                alarmInfo = new CloudMessage();
                // Only the first entry of the returned list is converted, and it is taken to be
                // the newest alarm.
                alarmInfo.setMsgId(alarmList.get(0).getAlarmLogId());
                alarmInfo.setDeviceSerialNo(alarmList.get(0).getDeviceSerial());
                alarmInfo.setDeviceName(alarmList.get(0).getObjectName());
                alarmInfo.setChannelNo(alarmList.get(0).getChannelNo());
                alarmInfo.setMsgType(1); // 警报消息类型为1
                alarmInfo.setMsgChildType(alarmList.get(0).getAlarmType());
                // The first 10 characters of the trimmed start time become the date and everything
                // from index 11 the time, so the character at index 10 is dropped. A string
                // shorter than 11 characters throws StringIndexOutOfBoundsException, which is not
                // caught in this method.
                String msgDate = alarmList.get(0).getAlarmStartTime().trim()
                        .substring(0, 10);
                alarmInfo.setMsgDate(msgDate);
                String msgTime = alarmList.get(0).getAlarmStartTime().trim()
                        .substring(11);
                alarmInfo.setMsgTime(msgTime);

                int checkStatus = alarmList.get(0).getCheckState();
                // A check state of 0 means unread; any other value counts as read.
                if (0 == checkStatus) {
                    alarmInfo.setRead(false);
                } else {
                    alarmInfo.setRead(true);
                }
            }
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            return null;
        }

        return alarmInfo;
    }

    /**
     * 获取最新的一批报警消息
     * 
     * 获取失败返回-1 消息记录与已缓存第一条记录相同，消息为最新，返回0 否则更新缓存并返回消息记录数量
     * 
     * @return 成功过返回消息记录数量，失败返回-1
     */
    public synchronized int getLatestAlarms() {
        // The method returns -1 on failure, 0 when the list is empty or the cache already starts
        // with the same id, and otherwise the number of fetched messages.
        int returnValue = -1;
        ArrayList<CloudMessage> alarmList = getAllAlarmInfoBefore(EMPTY_STRING);
        if (alarmList == null) {
            return -1;
        }

        if (alarmList.isEmpty()) {
            // An empty server list empties the local cache, and the method then returns 0.
            CloudMessageManager.getInstance().clearAllLocalMessage();
        } else {
            // 有缓存
            if (!CloudMessageManager.getInstance().getAlarmGroup().isEmpty()) {
                // The newest cached id is read from the cloned list returned by
                // getAllMsgWithClone.
                String latestAlarmId = CloudMessageManager.getInstance()
                        .getAllMsgWithClone().get(0).getMsgId();

                // 无最新报警信息，退出
                if (alarmList.get(0).getMsgId().equals(latestAlarmId)) {
                    // Matching newest ids count as nothing new, so the cache is left as it is.
                    return 0;
                } else {
                    // On a changed newest id the whole cache is replaced rather than merged. For
                    // example, 20 fetched messages make a 20-entry cache and a return of 20.
                    CloudMessageManager.getInstance().clearAllLocalMessage();
                    CloudMessageManager.getInstance().addMessageList(alarmList);
                }
            } else {
                CloudMessageManager.getInstance().addMessageList(alarmList);
            }
        }

        returnValue = alarmList.size();
        return returnValue;
    }

    /**
     * 获取更早的一批报警消息
     * 
     * @return 成功过返回消息记录数量，失败返回-1
     */
    public synchronized int getEarlyAlarms() {
        // With an empty cache the cursor stays empty, so the request is the same one
        // getLatestAlarms sends.
        int size = -1;

        String startTime = EMPTY_STRING;
        if (!(CloudMessageManager.getInstance().getAllMsgWithClone().isEmpty())) {
            CloudMessage lastAlarm = CloudMessageManager.getInstance()
                    .getAllMsgWithClone().getLast();
            // The cursor rebuilds the date and time strings split earlier, joined with a single
            // space.
            String lastAlarmTime = lastAlarm.getMsgDate() + " "
                    + lastAlarm.getMsgTime();
            startTime = lastAlarmTime;
        }

        ArrayList<CloudMessage> alarmList = getAllAlarmInfoBefore(startTime);
        if (alarmList != null) {
            // Older messages are appended after the cached ones; a result of 0 means no earlier
            // messages were returned.
            CloudMessageManager.getInstance().addMessageList(alarmList);
            size = alarmList.size();
        } else {
            size = -1;
        }

        return size;
    }

    /**
     * 取指定时间前的所有报警消息，作为服务器报警历史获取报警消息。
     * 
     * @param alarmTime
     *            指定时间
     * 
     * @return 若返回空，表示失败；否则表示成功
     */
    private ArrayList<CloudMessage> getAllAlarmInfoBefore(String alarmTime) {
        ArrayList<CloudMessage> alarmList = new ArrayList<CloudMessage>();
        CloudMessage alarmInfo = null;

        try {
            List<AlarmLogInfoEx> msgList = MessageCtrl.getInstance()
                    .getAlarmInfoList(alarmTime);

            for (AlarmLogInfoEx alarmLog : msgList) {
                // Null entries in the SDK list are skipped and do not count toward the returned
                // size.
                if (alarmLog == null) {
                    continue;
                }

                alarmInfo = new CloudMessage();
                alarmInfo.setMsgId(alarmLog.getAlarmLogId());
                alarmInfo.setDeviceSerialNo(alarmLog.getDeviceSerial());
                alarmInfo.setDeviceName(alarmLog.getObjectName());
                alarmInfo.setChannelNo(alarmLog.getChannelNo());
                alarmInfo.setMsgType(1); // 警报消息类型为1
                alarmInfo.setMsgChildType(alarmLog.getAlarmType());
                // The same date and time split as in getLatestAlarm applies, and a too-short time
                // string throws the same uncaught exception.
                String msgDate = alarmLog.getAlarmStartTime().trim()
                        .substring(0, 10);
                alarmInfo.setMsgDate(msgDate);
                String msgTime = alarmLog.getAlarmStartTime().trim()
                        .substring(11);
                alarmInfo.setMsgTime(msgTime);

                int checkStatus = alarmLog.getCheckState();
                if (0 == checkStatus) {
                    alarmInfo.setRead(false);
                } else {
                    alarmInfo.setRead(true);
                }

                alarmList.add(alarmInfo);
            }
        } catch (VideoGoNetSDKException e) {
            // 无更多数据时返回空列表
            if (e.getErrorCode() == 99998) {
                // Callers get an empty list for this code, so getEarlyAlarms returns 0 and
                // getLatestAlarms clears the cache.
                alarmList.clear();
                return alarmList;
            } else {
                e.printStackTrace();
                ErrorsManager.getInstance().setLastError(e.getErrorCode());
                // Null is how callers recognise failure; they return -1 and leave the error code
                // already stored here.
                return null;
            }
        }

        return alarmList;
    }

    /**
     * 设置报警消息为已读
     * 
     * @return 是否成功
     */
    public synchronized boolean setAlarmRead(CloudMessage alarm) {
        boolean returnValue = false;

        try {
            // Only the server copy is changed here; the cached CloudMessage keeps its own read
            // flag.
            MessageCtrl.getInstance().setAlarmInfoChecked(alarm.getMsgId());
            returnValue = true;
        } catch (VideoGoNetSDKException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            e.printStackTrace();
            return false;
        }

        return returnValue;
    }

    /**
     * 设置所有报警消息为已读
     * 
     * @return 是否成功
     */
    public synchronized boolean setAllAlarmRead() {
        boolean returnValue = false;

        try {
            // All alarms are marked read on the server; the local cache is not touched.
            MessageCtrl.getInstance().setAllAlarmInfoChecked();
            returnValue = true;
        } catch (VideoGoNetSDKException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            e.printStackTrace();
            return false;
        }

        return returnValue;
    }

    /**
     * 删除单条报警消息
     * 
     * @return 是否成功
     */
    public synchronized boolean deleteAlarm(CloudMessage alarm) {
        boolean returnValue = false;

        try {
            // The message id is passed to the server; the message stays in the local cache.
            MessageCtrl.getInstance().deleteAlarmLog(alarm.getMsgId());
            returnValue = true;
        } catch (VideoGoNetSDKException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            e.printStackTrace();
            return false;
        }

        return returnValue;
    }

    /**
     * 删除多条报警消息
     * 
     * @return 是否成功
     */
    public synchronized boolean deleteAlarms(List<String> data) {
        boolean returnValue = false;

        try {
            // The ids are passed to the server in one call, so either all of them succeed or a
            // single error is recorded.
            MessageCtrl.getInstance().deleteAlarmLog(data);
            returnValue = true;
        } catch (VideoGoNetSDKException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            e.printStackTrace();
            return false;
        }

        return returnValue;
    }

    /**
     * 获取未读消息数量
     * 
     * @return 成功返回未读消息数量，失败返回-1
     */
    public synchronized int getUnreadMessageCount() {
        int returnValue = -1;
        Context ctx = MyApplication.getInstance().getApplicationContext();
        try {
            // The count is read only after the fetch returns without throwing; a failed fetch
            // returns -1.
            MessageCtrl.getInstance().fetchUnreadMsgCount(ctx);
            returnValue = MessageCtrl.getInstance().getUnreadCameraMessageCount();
        } catch (VideoGoNetSDKException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            e.printStackTrace();
            return -1;
        }

        return returnValue;
    }
}
