/*
 * Keeps sorted in-memory lists of alarm, voice and notice cloud messages, and passes events on to
 * registered listeners, all through one lazily created instance. Callers add single messages or
 * batches, and each add re-sorts the whole list by CloudMessage's natural ordering. The getters
 * hand out shallow copies, and the group methods split a sorted list into per-date DateInfo
 * entries. Every method except getTypeName locks this one instance, so that monitor guards the
 * three message lists and the five listener lists, and notify callbacks run on the caller's thread
 * while the lock is held. Null arguments are recorded as ERROR_PARAMETER_ERROR in ErrorsManager
 * rather than thrown.
 */
package com.dalsabex.visualintercom.manager.cloudMessage;

import android.content.res.Resources;
import android.text.TextUtils;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.LastErrorCode;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.interfaces.ICloudMessageManager;
import com.dalsabex.visualintercom.ui.control.message.DateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

/**
 * 云留言Manager类
 */
public class CloudMessageManager implements ICloudMessageManager {

    /**
     * Holds the only instance, created on the first getInstance call. It is typed as the
     * interface, so callers reach only ICloudMessageManager methods.
     */
    private static ICloudMessageManager mSingleton = null; /**< 单例 */

    private static final String TAG = "CloudMessageManager"; /**< 日志输出TAG */

    /* 缓存请求的报警/语音/留言 */
    private LinkedList<CloudMessage> mAlarmMsgList = new LinkedList<CloudMessage>(); /**< List of alarm message. */
    /**
     * Re-sorted after each add like the alarm list; getVoiceGroup filters and sorts a separate
     * copy, so it never reorders this list.
     */
    private LinkedList<CloudMessage> mVoiceMsgList = new LinkedList<CloudMessage>(); /**< List of voice message. */
    /**
     * getNoticeGroup re-sorts this list in place before grouping it, besides the sort done on each
     * add.
     */
    private LinkedList<CloudMessage> mNoticeMsgList = new LinkedList<CloudMessage>(); /**< List of notice message. */

    /* 消息监听回调 */
    private final ArrayList<OnUpdateUnreadMessageCountListener> mUpdateUnreadMessageCountListenerList = new ArrayList<OnUpdateUnreadMessageCountListener>(); /**< 更新消息数监听器列表 */
    /**
     * ArrayList allows duplicates, so a listener registered twice is notified twice, and one
     * unregister call removes only its first occurrence; the same holds for each listener list.
     */
    private final ArrayList<OnAlarmMessageListener> mAlarmMessageListenerList = new ArrayList<OnAlarmMessageListener>(); /**< 报警消息监听器列表 */
    private final ArrayList<OnResponseMessageListener> mResponseMessageListenerList = new ArrayList<OnResponseMessageListener>(); /**< 响应消息监听器列表 */
    private final ArrayList<OnCallInMessageListener> mCallInMessageListenerList = new ArrayList<OnCallInMessageListener>(); /**< 呼叫消息监听器列表 */
    private final ArrayList<OnHungUpMessageListener> mHungUpMessageListenerList = new ArrayList<OnHungUpMessageListener>(); /**< 挂断消息监听器列表 */

    /**
     * 【功能描述】构造函数
     *
     */
    private CloudMessageManager() {
    }

    /**
     * 【功能描述】单例模式获取对象
     *
     */
    public static synchronized ICloudMessageManager getInstance() {
        // The class-level lock on getInstance stops two threads that both see null on first use
        // from each building an instance.
        if (mSingleton == null) {
            mSingleton = new CloudMessageManager();
        }
        return mSingleton;
    }

    /*******************************************************************************/
    /*
    * 方法：添加消息
    */

    /**
     * 【功能描述】添加报警消息到内存列表中
     *
     * @param msg Alarm message to be added.
     *
     * @return true: success, false: failed.
     *
     */
    @Override
    public synchronized boolean addAlarmMessage(CloudMessage msg) {
        // The do-while(false) block lets break serve as an early exit to the single return; result
        // starts true, so only the null path turns it false.
        boolean result = true;

        do {
            if (msg == null) {
                // Null is recorded as the last error instead of being thrown, so callers must
                // check the false return and read ErrorsManager for the reason.
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                result = false;
                break;
            }

            // 添加消息
            mAlarmMsgList.add(msg);
            // The whole list is re-sorted by CloudMessage's Comparable ordering after every
            // insert, which keeps it ordered for the clone getters and the group methods.
            Collections.sort(mAlarmMsgList); // 重新排序
        } while (false);

        return result;
    }

    /**
     * 【功能描述】添加语音消息到内存列表中
     *
     * @param msg Voice message to be added.
     *
     * @return true: success, false: failed.
     *
     */
    @Override
    public synchronized boolean addVoiceMessage(CloudMessage msg) {
        boolean result = true;

        do {
            if (msg == null) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                result = false;
                break;
            }

            // 添加消息
            mVoiceMsgList.add(msg);
            // Same re-sort as for alarms, so a newly added voice message takes its ordered place
            // at once.
            Collections.sort(mVoiceMsgList); // 重新排序
        } while (false);

        return result;
    }

    /**
     * 【功能描述】添加留言消息到内存列表中
     *
     * @param msg Notice message to be added.
     *
     * @return true: success, false: failed.
     *
     */
    @Override
    public synchronized boolean addNoticeMessage(CloudMessage msg) {
        boolean result = true;

        do {
            if (msg == null) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                result = false;
                break;
            }

            // 添加消息
            mNoticeMsgList.add(msg);
            // Re-sorting here keeps the notice list ordered even before getNoticeGroup sorts it
            // again.
            Collections.sort(mNoticeMsgList); // 重新排序
        } while (false);

        return result;
    }

    /**
     * 【功能描述】添加报警消息列表到内存报警消息列表中
     *
     * @param messageList List of alarm message to be added.
     *
     * @return true: success, false: failed.
     *
     */
    @Override
    public synchronized boolean addAlarmMessageList(ArrayList<CloudMessage> messageList) {
        boolean result = true;

        do {
            if (messageList == null) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                result = false;
                break;
            }

            // 添加消息列表
            for (CloudMessage message : messageList) {
                // Only the list reference is checked, not each entry; an empty list adds nothing
                // and still returns true after the sort.
                mAlarmMsgList.add(message);
            }
            // One sort after the whole batch instead of one per element, e.g. a batch of three
            // messages costs a single sort.
            Collections.sort(mAlarmMsgList); // 重新排序
        } while (false);

        return result;
    }

    /**
     * 【功能描述】添加语音消息列表到内存语音消息列表中
     *
     * @param messageList List of voice message to be added.
     *
     * @return true: success, false: failed.
     *
     */
    @Override
    public synchronized boolean addVoiceMessageList(ArrayList<CloudMessage> messageList) {
        boolean result = true;

        do {
            if (messageList == null) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                result = false;
                break;
            }

            // 添加消息列表
            for (CloudMessage message : messageList) {
                // Entries are appended unchecked, as in the alarm batch method.
                mVoiceMsgList.add(message);
            }
            Collections.sort(mVoiceMsgList); // 重新排序
        } while (false);

        return result;
    }

    /**
     * 【功能描述】添加留言消息列表到内存留言消息列表中
     *
     * @param messageList List of notice message to be added.
     *
     * @return true: success, false: failed.
     *
     */
    @Override
    public synchronized boolean addNoticeMessageList(ArrayList<CloudMessage> messageList) {
        boolean result = true;

        do {
            if (messageList == null) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                result = false;
                break;
            }

            // 添加消息列表
            for (CloudMessage message : messageList) {
                // Entries are appended unchecked; the single sort follows the loop.
                mNoticeMsgList.add(message);
            }
            Collections.sort(mNoticeMsgList); // 重新排序
        } while (false);

        return result;
    }

    /*******************************************************************************/

    /*******************************************************************************/
    /*
    * 方法：获取消息列表副本
    * 变量：无
    */

    /**
     * 【功能描述】获取所有的报警消息列表(副本)
     * @return List of alarm message.
     *
     */
    @Override
    public synchronized LinkedList<CloudMessage> getAllAlarmMsgWithClone() {
        // LinkedList.clone is shallow: the caller can add to or remove from the copy without
        // touching the stored list, but the CloudMessage objects are shared, so changing one is
        // seen here. Holding the lock means the copy is never taken halfway through an add.
        return (LinkedList<CloudMessage>) mAlarmMsgList.clone();
    }

    /**
     * 【功能描述】获取所有的语音消息列表(副本)
     *
     * @return List of voice message.
     *
     */
    @Override
    public synchronized LinkedList<CloudMessage> getAllVoiceMsgWithClone() {
        // Shallow copy of the voice list with all child types included, unlike getVoiceGroup.
        return (LinkedList<CloudMessage>) mVoiceMsgList.clone();
    }

    /**
     * 【功能描述】获取所有的留言消息列表(副本)
     *
     * @return List of notice message.
     *
     */
    @Override
    public synchronized LinkedList<CloudMessage> getAllNoticeMsgWithClone() {
        // Shallow copy; the order is whatever the last add or getNoticeGroup sort left.
        return (LinkedList<CloudMessage>) mNoticeMsgList.clone();
    }
    /*******************************************************************************/

    /*******************************************************************************/
    /*
    * 方法：删除消息
    */

    /**
     * 【功能描述】删除指定的报警消息
     *
     * @param msg Alarm message to be deleted. Input param.
     *
     * @return true: success, false: failed.
     *
     */
    @Override
    public synchronized boolean deleteAlarmMessage(CloudMessage msg) {
        // Here result starts false, so a null input and a message not found both return false, but
        // only the null case sets a last error.
        boolean result = false;

        do {
            if (msg == null) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                break;
            }

            // remove(Object) drops the first element equal by equals(); if the same message was
            // added twice, one call removes one copy.
            if (mAlarmMsgList.remove(msg)) {
                result = true;
                break;
            }
        } while (false);

        return result;
    }

    /**
     * 【功能描述】删除指定的语音消息
     *
     * @param msg Voice message to be deleted. Input param.
     *
     * @return true: success, false: failed.
     *
     */
    @Override
    public synchronized boolean deleteVoiceMessage(CloudMessage msg) {
        boolean result = false;

        do {
            if (msg == null) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                break;
            }

            // A voice message not in the list leaves it unchanged and returns false with no error
            // recorded.
            if (mVoiceMsgList.remove(msg)) {
                result = true;
                break;
            }
        } while (false);

        return result;
    }

    /**
     * 【功能描述】删除指定的留言消息
     *
     * @param msg Notice message to be deleted. Input param.
     *
     * @return true: success, false: failed.
     *
     */
    @Override
    public synchronized boolean deleteNoticeMessage(CloudMessage msg) {
        boolean result = false;

        do {
            if (msg == null) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                break;
            }

            // Removal by equals(), as in the alarm and voice delete methods.
            if (mNoticeMsgList.remove(msg)) {
                result = true;
                break;
            }
        } while (false);

        return result;
    }

    /**
     * 【功能描述】清空所有的报警消息
     *
     */
    @Override
    public synchronized void clearAllAlarmMessage() {
        // Empties the stored list; no listener is notified, and copies handed out before stay as
        // they were.
        mAlarmMsgList.clear();
    }

    /**
     * 【功能描述】清空所有的语音消息
     *
     */
    @Override
    public synchronized void clearAllVoiceMessage() {
        mVoiceMsgList.clear();
    }

    /**
     * 【功能描述】清空所有的留言消息
     *
     */
    @Override
    public synchronized void clearAllNoticeMessage() {
        mNoticeMsgList.clear();
    }
    /*******************************************************************************/

    /*******************************************************************************/
    /*
    * 方法：注册未读消息数量监听回调
    * 变量：回调函数
    */

    /**
     * 【功能描述】注册未读消息数量监听器
     *
     * @param listener The callback object. Input param.
     *
     */
    @Override
    public synchronized void registerUpdateUnreadMessageCountListener(OnUpdateUnreadMessageCountListener listener) {
        // A null listener is ignored without setting a last error, unlike the message methods.
        if (listener != null) {
            mUpdateUnreadMessageCountListenerList.add(listener);
        }
    }

    /**
     * 【功能描述】取消注册未读消息数量监听器
     * @param listener The callback object. Input param.
     *
     */
    @Override
    public synchronized void unregisterUpdateUnreadMessageCountListener(OnUpdateUnreadMessageCountListener listener) {
        if (listener != null) {
            // Removes the first equal entry; unregistering a listener that was never registered
            // does nothing.
            mUpdateUnreadMessageCountListenerList.remove(listener);
        }
    }

    /**
     * 【功能描述】通知未读消息数量更新
     *
     * @param messageType Message type.
     *
     */
    @Override
    public synchronized void notifyUpdateUnreadMessageCountListener(final int messageType) {

        // Callbacks run synchronously on the caller's thread while the manager lock is held. A
        // listener may call other manager methods on the same thread because the lock is
        // reentrant, but registering or unregistering on this same list during the callback
        // changes it mid for-each and throws ConcurrentModificationException.
        if (!mUpdateUnreadMessageCountListenerList.isEmpty()) {
            for (OnUpdateUnreadMessageCountListener listener : mUpdateUnreadMessageCountListenerList) {
                // messageType is passed through unchanged; this method does not check its value.
                listener.notifyUpdateUnreadMessageCount(messageType);
            }
        }

    }
    /*******************************************************************************/


    /*******************************************************************************/
    /*
    * 方法：注册报警消息回调
    * 变量：回调函数
    */

    /**
     * 【功能描述】注册报警消息监听器
     *
     * @param listener The callback object. Input param.
     *
     */
    @Override
    public synchronized void registerAlarmMessageListener(OnAlarmMessageListener listener) {
        if (listener != null) {
            mAlarmMessageListenerList.add(listener);
        }
    }

    /**
     * 【功能描述】取消注册报警消息监听器
     *
     * @param listener The callback object. Input param.
     *
     */
    @Override
    public synchronized void unregisterAlarmMessageListener(OnAlarmMessageListener listener) {
        if (listener != null) {
            mAlarmMessageListenerList.remove(listener);
        }
    }

    /**
     * 【功能描述】通知报警消息到来
     *
     * @param message Alarm message. Input param.
     *
     */
    @Override
    public synchronized void notifyAlarmMessageListener(final CloudMessage message) {
        do {
            // A null message sets the parameter error and no listener is called.
            if (message == null) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                break;
            }

            if (!mAlarmMessageListenerList.isEmpty()) {
                for (OnAlarmMessageListener listener : mAlarmMessageListenerList) {
                    // Every listener gets the same message object, so a change one listener makes
                    // to it is seen by the ones after it.
                    listener.notifyAlarmMessage(message);
                }
            }
        } while (false);
    }
    /*******************************************************************************/

    /*******************************************************************************/
    /*
    * 方法：注册响应消息回调
    * 变量：回调函数
    */

    /**
     * 【功能描述】注册响应消息监听器
     *
     * @param listener The callback object. Input param.
     *
     */
    @Override
    public synchronized void registerResponseMessageListener(OnResponseMessageListener listener) {
        if (listener != null) {
            mResponseMessageListenerList.add(listener);
        }
    }

    /**
     * 【功能描述】取消注册响应消息监听器
     *
     * @param listener The callback object. Input param.
     *
     */
    @Override
    public synchronized void unregisterResponseMessageListener(OnResponseMessageListener listener) {
        if (listener != null) {
            mResponseMessageListenerList.remove(listener);
        }
    }

    /**
     * 【功能描述】通知响应消息到来
     *
     */
    @Override
    public synchronized void notifyResponseMessageListener() {
        if (!mResponseMessageListenerList.isEmpty()) {
            for (OnResponseMessageListener listener : mResponseMessageListenerList) {
                // The callback has no argument; listeners have to query the manager or other state
                // themselves.
                listener.notifyResponse();
            }
        }
    }
    /*******************************************************************************/

    /*******************************************************************************/
    /*
    * 方法：注册回呼消息回调
    * 变量：回调函数
    */

    /**
     * 【功能描述】注册呼叫消息监听器
     *
     * @param listener The callback object. Input param.
     *
     */
    @Override
    public synchronized void registerCallInMessageListener(OnCallInMessageListener listener) {
        if (listener != null) {
            mCallInMessageListenerList.add(listener);
        }
    }

    /**
     * 【功能描述】取消注册呼叫消息监听器
     *
     * @param listener The callback object. Input param.
     *
     */
    @Override
    public synchronized void unregisterCallInMessageListener(OnCallInMessageListener listener) {
        if (listener != null) {
            mCallInMessageListenerList.remove(listener);
        }
    }

    /**
     * 【功能描述】通知呼叫消息到来
     *
     * @param device Device object . Input param.
     *
     */
    @Override
    public synchronized void notifyCallMessageListener(final IndoorDevice device) {
        do {
            if (device == null) {
                // A null device records the parameter error and skips every call-in listener.
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                break;
            }

            if (!mCallInMessageListenerList.isEmpty()) {
                for (OnCallInMessageListener listener : mCallInMessageListenerList) {
                    // Each listener receives the same device instance in registration order.
                    listener.notifyCallIn(device);
                }
            }
        } while (false);
    }
    /*******************************************************************************/

    /*******************************************************************************/
    /*
    * 方法：注册挂断信息回调
    * 变量：回调函数
    */

    /**
     * 【功能描述】通知呼叫挂断
     *
     */
    @Override
    public synchronized void notifyHungUpMessageListener() {
        if (!mHungUpMessageListenerList.isEmpty()) {
            // A copy is walked: a call screen unregisters its listener from within notifyHungUp.
            for (OnHungUpMessageListener listener : new ArrayList<OnHungUpMessageListener>(mHungUpMessageListenerList)) {
                // Because the loop walks a snapshot taken under the lock, a listener unregistered
                // by an earlier one in the same pass is still called this time.
                listener.notifyHungUp();
            }
        }
    }

    /**
     * 【功能描述】注册挂断消息监听器
     *
     * @param listener The callback object. Input param.
     *
     */
    @Override
    public synchronized void registerHungUpMessageListener(OnHungUpMessageListener listener) {
        if (listener != null) {
            // Null is ignored; duplicates are kept, as in the other registers.
            mHungUpMessageListenerList.add(listener);
        }
    }

    /**
     * 【功能描述】取消注册挂断消息监听器
     *
     * @param listener The callback object. Input param.
     *
     */
    @Override
    public synchronized void unregisterHungupMessageListener(OnHungUpMessageListener listener) {
        if (listener != null) {
            // Removal acts on the live list, which is why notifyHungUpMessageListener walks a
            // copy.
            mHungUpMessageListenerList.remove(listener);
        }
    }
    /*******************************************************************************/

    /*******************************************************************************/
    /*
    * 方法：获取按日分组后的消息列表
    * 变量：无
    */

    /**
     * 【功能描述】获取按日分组后的报警消息.
     *
     * @return Group of alarm message.
     *
     */
    @Override
    public synchronized ArrayList<DateInfo> getAlarmGroup() {

        // 获取 dateInfoList
        ArrayList<DateInfo> dateInfoList = new ArrayList<DateInfo>();

        // Sorts the stored alarm list in place, so the order seen later through
        // getAllAlarmMsgWithClone is this sorted one.
        Collections.sort(mAlarmMsgList); // 排序
        int index = 0;
        // Each pass of the outer loop starts a new group at the index where the inner loop
        // stopped; an empty list yields no groups.
        while (index < mAlarmMsgList.size()) { // 遍历完成
            CloudMessage message = mAlarmMsgList.get(index);
            String date = message.getMsgDate(); // 获取消息对应日期
            ArrayList<CloudMessage> cloudMessageList = new ArrayList<CloudMessage>();

            // Collects the run of consecutive messages whose date string is equal. The first test
            // always matches, since date was read from this message. Example: dates [D1, D1, D2]
            // put indexes 0 and 1 in a D1 group, stop at index 2 on the mismatch, then the outer
            // loop builds a D2 group, giving two DateInfo. Equal dates that are not adjacent form
            // separate groups.
            while (message.getMsgDate().equals(date)) { // 对相同日期的消息进行分组
                cloudMessageList.add(message);
                index++;

                // Breaking at the end keeps get(index) from reading past the last element; the
                // outer loop condition then ends the walk.
                if (index >= mAlarmMsgList.size()) {
                    break;
                }

                // On a date mismatch this message is neither added nor skipped, because index is
                // not advanced; the outer loop starts the next group with it.
                message = mAlarmMsgList.get(index);
            }

            // 将消息列表转换为dateInfo
            DateInfo dateInfo = new DateInfo(date, cloudMessageList);
            dateInfoList.add(dateInfo);
        }

        // Never null; empty when there are no alarm messages.
        return dateInfoList;
    }


    /**
     * 【功能描述】获取按日分组后的语音消息（仅子类型为1的消息）.
     *
     * @return Group of voice message.
     *
     */
    @Override
    public synchronized ArrayList<DateInfo> getVoiceGroup() {
        // 仅保存子类型为1的语音
        ArrayList<CloudMessage> voiceMessageList = new ArrayList<CloudMessage>();

        for (CloudMessage msg : mVoiceMsgList) {
            // Only child type 1 is kept; other voice messages stay in the stored list but are left
            // out of the groups.
            if (msg.getMsgChildType() == 1) {
                voiceMessageList.add(msg);
            }
        }
        // Sorts the filtered copy, not mVoiceMsgList.
        Collections.sort(voiceMessageList); // 排序

        // 获取 date info list
        ArrayList<DateInfo> voiceDateInfoList = new ArrayList<DateInfo>();
        int index = 0;
        while (index < voiceMessageList.size()) { // 遍历完成
            CloudMessage message = voiceMessageList.get(index);
            String date = message.getMsgDate(); // 获取消息对应日期
            ArrayList<CloudMessage> cloudMessageList = new ArrayList<CloudMessage>();

            // Same run-based grouping as getAlarmGroup, applied to the filtered list.
            while (message.getMsgDate().equals(date)) { // 对相同日期的消息进行分组
                cloudMessageList.add(message);
                index++;

                if (index >= voiceMessageList.size()) {
                    break;
                }

                message = voiceMessageList.get(index);
            }

            // 将消息列表转换为dateInfo
            DateInfo dateInfo = new DateInfo(date, cloudMessageList);
            voiceDateInfoList.add(dateInfo);
        }

        // Empty when no stored voice message has child type 1.
        return voiceDateInfoList;
    }

    /**
     * 【功能描述】获取按日分组后的留言消息.
     *
     * @return Group of notice message.
     *
     */
    @Override
    public synchronized ArrayList<DateInfo> getNoticeGroup() {
        // 获取 DateInfoList
        ArrayList<DateInfo> noticeDateInfoList = new ArrayList<DateInfo>();

        // Like the alarm version, this sorts the stored notice list in place.
        Collections.sort(mNoticeMsgList); // 排序
        int index = 0;
        while (index < mNoticeMsgList.size()) { // 遍历完成
            CloudMessage message = mNoticeMsgList.get(index);
            String date = message.getMsgDate(); // 获取消息对应日期
            ArrayList<CloudMessage> cloudMessageList = new ArrayList<CloudMessage>();

            // Groups consecutive messages with equal date strings; a change of date starts a new
            // DateInfo.
            while (message.getMsgDate().equals(date)) { // 对相同日期的消息进行分组
                cloudMessageList.add(message);
                index++;

                if (index >= mNoticeMsgList.size()) {
                    break;
                }

                message = mNoticeMsgList.get(index);
            }

            // 将消息列表转换为dateInfo
            DateInfo dateInfo = new DateInfo(date, cloudMessageList);
            noticeDateInfoList.add(dateInfo);
        }

        // Never null; one DateInfo per run of equal dates.
        return noticeDateInfoList;
    }
    /*******************************************************************************/

    /*******************************************************************************/
    /*
    * 方法：获取消息标题
    * 变量：无
    */

    /**
     * 【功能描述】获取消息标题
     *
     * @param message Message object.
     *
     * @return The name of message.
     *
     */
    @Override
    public String getTypeName(CloudMessage message) {

        // Stays null when the message is null, so callers must handle a null title.
        String name = null;

        do {
            // 检测输入参数
            if (message == null) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
                break;
            }

            // Not synchronized: it reads only the given message and application resources and
            // touches none of the shared lists.
            Resources res = MyApplication.getInstance().getApplicationContext().getResources();

            int msgType = message.getMsgType();
            // Type 2 maps straight to the voice title; type 1 goes through the child-type chain;
            // any other type goes to the final else.
            if (msgType == 2) { // 语音消息
                name = res.getString(R.string.kVoiceMessage);
            } else if (msgType == 1) { // 报警消息
                int msgChildType = message.getMsgChildType();
                // The child types are compared only for type 1 messages; each listed code picks
                // one string resource.
                if (msgChildType == 10000) { // 人体感应报警
                    name = res.getString(R.string.kBodyFeelAlarm);
                } else if (msgChildType == 10001) { // 远程控制
                    name = res.getString(R.string.kRemoteControlAlarm);
                } else if (msgChildType == 10002) { // 移动侦测
                    name = res.getString(R.string.kMotionDetectionAlarm);
                } else if (msgChildType == 10003) { // 婴儿哭声
                    name = res.getString(R.string.kBabyCryAlarm);
                } else if (msgChildType == 10004) { // 门禁报警
                    // 如果customInfo不为空，则使用customInfo
                    if (!TextUtils.isEmpty(message.getCustomInfo())) {
                        name = message.getCustomInfo();
                    } else {
                        name = res.getString(R.string.kDoorAlarm);
                    }
                } else if (msgChildType == 10010) { // 人体/门磁检测
                    name = res.getString(R.string.kBodyAlarm);
                } else if (msgChildType == 10016) { // 门铃报警
                    name = res.getString(R.string.kDoorbellAlarm);
                } else if (msgChildType == 10005) { // 烟感报警
                    name = res.getString(R.string.kSmokeAlarm);
                } else if (msgChildType == 10006) { // 可燃气体报警
                    name = res.getString(R.string.kGasAlarm);
                } else if (msgChildType == 10008) { // 水浸报警
                    name = res.getString(R.string.kWaterAlarm);
                } else if (msgChildType == 10009) { // 紧急求助报警
                    name = res.getString(R.string.kUrgentButtonAlarm);
                } else { // 普通报警
                    // Any type-1 child type not listed, e.g. 10007, gets the generic kAlarm title.
                    name = res.getString(R.string.kAlarm);
                }
            } else {
                // For other message types the title is the child type number as text, e.g. type 3
                // with child type 5 gives "5", not a resource string.
                name = String.valueOf(message.getMsgChildType());
            }
        } while (false);

        return name;
    }
    /*******************************************************************************/
}
