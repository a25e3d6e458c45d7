/*
 * Shows the voice-message list as date groups in an expandable list, and plays a message when its
 * row is tapped. Child clicks start a PlayVoiceAsyncTask, which asks MessageConfigBusiness to
 * fetch the audio and then waits on a latch. The latch is released by messages that arrive through
 * mHandler in handleMessage. The playing group and child indices, together with the mCount
 * countdown, are shared by handleMessage, resetPlayStatus and a one-second Timer thread; the
 * countdown ends playback by posting resetPlayStatus. Pull-to-refresh and load-more tasks page
 * through messages, and updateView rebuilds the rows from CloudMessageManager.
 */
package com.dalsabex.visualintercom.ui.control.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.CloudMessageConstant;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.message.MessageConfigBusiness;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.ui.component.AutoListView;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 留言处理
 */
public class VoiceMessageViewHandler implements Handler.Callback {
    private View mVoiceMessageView;
    private Context mContext;
    private VoiceListAdapter mVoiceListAdapter;
    private AutoListView mVoiceListView;
    private LinearLayout mNoVoiceInfoLayout;

    /**
     * Page number the next load-more requests. Refresh sets it to 1 after a non-empty page 0, and
     * each non-empty load-more adds one.
     */
    private int mPageIndex = 0;
    /**
     * Grouped rows as last read from CloudMessageManager.getVoiceGroup. initUI and updateView
     * replace it.
     */
    private ArrayList<DateInfo> mDateInfoList = new ArrayList<>();
    private Timer mTimer = new Timer();
    /**
     * Seconds of playback left. The Timer thread and the UI code both touch it, so every access is
     * guarded by synchronized(this). Zero means no countdown is running.
     */
    private int mCount = 0;
    /**
     * The play indices are -1 when nothing is playing. The child click listener treats either
     * index being -1 as idle.
     */
    private int mPlayGroupIndex = -1;
    private int mPlayChildIndex = -1;

    /**
     * Created anew by each PlayVoiceAsyncTask constructor with a count of 1. Cases 301 and 302 in
     * handleMessage count it down, which releases the task's background wait.
     */
    private CountDownLatch mCountDownLatch = null;
    /**
     * Bound to the looper of the thread that builds this object. Messages passed to
     * getLeaveMessageData and Runnables posted by the timer therefore run on that thread.
     */
    private Handler mHandler = new Handler(this);

    /**
     * 构造函数
     * @param voiceMessageView 布局视图
     */
    public VoiceMessageViewHandler(View voiceMessageView, Context context) {
        mVoiceMessageView = voiceMessageView;
        mContext = context;
        // initUI must run before the timer starts, because the timer's posted resetPlayStatus uses
        // mVoiceListAdapter.
        initUI();

        // 1秒定时器
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Each tick decrements mCount only while it is positive. The tick that reaches
                // zero posts resetPlayStatus to mHandler instead of calling it on the Timer
                // thread. For example, a duration of 5 gives a reset about five seconds after
                // playback starts.
                synchronized (VoiceMessageViewHandler.this) {
                    if (mCount == 0) {
                        return;
                    } else {
                        --mCount;
                        if (mCount == 0) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resetPlayStatus();
                                }
                            });
                        }
                    }
                }
            }
        }, 1000, 1000);
    }

    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            // 播放失败
            case CloudMessageConstant.MSG_VOICE_PLAY_FAILED:
                resetPlayStatus();
                UIUtils.showToast(mContext, mContext.getString(R.string.kPlayFailed));
            // 开始播放
            case CloudMessageConstant.MSG_VOICE_PLAY_SUCCESS:
                // Both index checks read the fields set by PlayVoiceAsyncTask.onPostExecute. An
                // index outside the adapter's current range, including -1, resets playback instead
                // of reading a missing child.
                if (mPlayGroupIndex < 0 || mPlayGroupIndex > mVoiceListAdapter.getGroupCount() - 1) {
                    resetPlayStatus();
                    break;
                }
                if (mPlayChildIndex < 0 || mPlayChildIndex > mVoiceListAdapter.getChildrenCount(mPlayGroupIndex) - 1) {
                    resetPlayStatus();
                    break;
                }

                // 屏幕常亮
                MyApplication.getInstance().keepScreenOn();
                MyApplication.getInstance().cancelLockScreen();

                // 播放倒计时
                CloudMessage message = mVoiceListAdapter.getChild(mPlayGroupIndex, mPlayChildIndex);
                // The countdown starts at the message's duration, so the timer above stops
                // playback when it runs out.
                synchronized (this) { mCount = message.getMsgDuration(); }

                // 刷新Adapter
                mVoiceListAdapter.setPlayChildIndex(mPlayChildIndex);
                mVoiceListAdapter.setPlayGroupIndex(mPlayGroupIndex);
                mVoiceListAdapter.notifyDataSetChanged();
                break;

            // 留言数据加载失败
            case 301:
                // The getCount check keeps a late or repeated message from counting down a latch
                // that is already open.
                if (mCountDownLatch != null && mCountDownLatch.getCount() > 0) {
                    mCountDownLatch.countDown();
                }
                resetPlayStatus();
                UIUtils.showToast(mContext, mContext.getString(R.string.kErrorVoiceMessageLoadingFail));
                break;
            // 留言数据加载完成
            case 302:
                if (mCountDownLatch != null && mCountDownLatch.getCount() > 0) {
                    mCountDownLatch.countDown();
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, and for a plain
        // Handler that does nothing.
        return false;
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // 得到列表信息
        mDateInfoList = CloudMessageManager.getInstance().getVoiceGroup();

        // listview初始化
        mVoiceListView = (AutoListView)mVoiceMessageView.findViewById(R.id.voice_list);
        // With no rows, load-more is turned off. The empty-list layout stays hidden here, and only
        // updateView shows it.
        if (mDateInfoList.isEmpty()) {
            mVoiceListView.setLoadEnable(false);
        }

        // listview为表格形式，设置它的group indicator
        mVoiceListView.setGroupIndicator(null);

        // 无留言提示控件
        mNoVoiceInfoLayout = (LinearLayout)mVoiceMessageView.findViewById(R.id.no_voice_layout);
        mNoVoiceInfoLayout.setVisibility(View.GONE);
        mVoiceListAdapter = new VoiceListAdapter(mContext, mDateInfoList);
        mVoiceListView.setAdapter(mVoiceListAdapter);

        // 展开所有Group
        for (int i = 0; i < mDateInfoList.size(); i++) {
            mVoiceListView.expandGroup(i);
        }

        // 注册监听器
        setListeners();
    }

    /**
     * 响应下拉刷新动作
     */
    public void refresh() {
        // 触发下拉刷新
        mVoiceListView.onRefresh();
    }

    /**
     * 禁用AutoListView
     */
    public void disableAutoListView() {
        mVoiceListView.setLoadEnable(false);
        mVoiceListView.setRefreshEnable(false);
    }

    /**
     * 使能AutoListView
     */
    public void enableAutoListView() {
        // Load-more is re-enabled only when rows exist, which mirrors the rule in initUI and
        // updateView.
        if (!mDateInfoList.isEmpty()) {
            mVoiceListView.setLoadEnable(true);
        }
        mVoiceListView.setRefreshEnable(true);
    }

    /**
     * 停止1秒定时器，视图销毁时调用
     */
    public void cancelTimer() {
        // Stops the Timer thread. A cancelled Timer cannot take new tasks, so this handler cannot
        // count down again afterwards.
        mTimer.cancel();
    }

    /**
     * 重置播放状态
     */
    public void resetPlayStatus() {
        // Zeroing mCount under the lock stops the timer from posting a second reset for the same
        // playback.
        synchronized (this) { mCount = 0; }
        mPlayChildIndex = -1;
        mPlayGroupIndex = -1;
        mVoiceListAdapter.setPlayChildIndex(mPlayChildIndex);
        mVoiceListAdapter.setPlayGroupIndex(mPlayGroupIndex);
        mVoiceListAdapter.notifyDataSetChanged();
        // Stops the player and undoes the screen-on set when playback started, so any path that
        // ends playback goes through here.
        MessageConfigBusiness.getInstance().stopPlay();
        // 恢复为非常亮
        MyApplication.getInstance().cancelKeepScreenOn();
    }

    /**
     * 添加监听器
     */
    private void setListeners() {
        /**
         * Group点击事件监听器
         */
        mVoiceListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 设置为true，使ExpandableListView无法通过点击事件折叠或展开Group
                return true;
            }
        });

        /**
         * Child点击事件监听器
         */
        mVoiceListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                final CloudMessage message = mVoiceListAdapter.getChild(groupPosition, childPosition);
                // The read flag is sent only for unread messages. Once the task succeeds, the
                // local flag flips and later taps skip the request.
                if (!message.isRead()) {
                    new SetVoiceReadStatusAsyncTask(message)
                            .executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                }

                // Toggle logic: with nothing playing, the tapped message starts. If (0,2) is
                // playing, tapping (0,2) only stops it, while tapping (1,0) stops (0,2) and starts
                // (1,0).
                if (mPlayChildIndex == -1 || mPlayGroupIndex == -1) {
                    new PlayVoiceAsyncTask(childPosition, groupPosition)
                            .executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                } else {
                    // 处理点击同一项时的情况
                    if (mPlayChildIndex == childPosition && mPlayGroupIndex == groupPosition) {
                        resetPlayStatus();
                    } else {
                        resetPlayStatus();
                        new PlayVoiceAsyncTask(childPosition, groupPosition)
                                .executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                    }
                }
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });

        /**
         * Child长按事件监听器
         */
        mVoiceListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The positions come from tags on the row view rather than from the flat position
                // argument. A child position of -1 is treated as a non-child row.
                final int groupPosition = (int)view.getTag(R.id.id_group_position);
                final int childPosition = (int)view.getTag(R.id.id_child_position);
                // 播放时删除，立即停止播放
                if (groupPosition == mPlayGroupIndex && childPosition == mPlayChildIndex) {
                    resetPlayStatus();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(mContext.getResources().getString(R.string.kPrompt));
                builder.setMessage(mContext.getResources().getString(R.string.kConformDelete));
                // For a child position of -1 no dialog is built, but the long press is still
                // consumed.
                if (childPosition != -1) {
                    final CloudMessage message = mVoiceListAdapter.getChild(groupPosition, childPosition);
                    builder.setPositiveButton(R.string.kConfirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 删除留言
                            new DeleteVoiceAsyncTask(message)
                                    .executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                        }
                    });

                    builder.setNegativeButton(R.string.kCancel, null);
                    builder.create();
                    builder.show();
                }
                return true;
            }
        });

        /**
         * 刷新事件监听器
         */
        mVoiceListView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefreshAction() {
                // Any playback is stopped before the list is reloaded, because the rows and their
                // indices may change.
                if (mPlayChildIndex != -1 && mPlayGroupIndex != -1) {
                    resetPlayStatus();
                }

                // 执行异步线程
                new AsyncTask<Void, Void, ArrayList<CloudMessage>>() {
                    private int errorCode;

                    @Override
                    protected ArrayList<CloudMessage> doInBackground(Void... params) {
                        // Refresh always asks for page 0. The error code is captured on the worker
                        // thread at once, since getLastError reports the most recent failure.
                        ArrayList<CloudMessage> list = MessageConfigBusiness.getInstance().getLeaveMessageList(0);
                        if (null == list) {
                            errorCode = ErrorsManager.getInstance().getLastError();
                        }
                        return list;
                    }

                    @Override
                    protected void onPostExecute(ArrayList<CloudMessage> list) {
                        // The header is reset on every outcome, so the refresh indicator never
                        // stays spinning.
                        mVoiceListView.resetHeaderStatus();
                        if (null == list) {
                            UIUtils.showToast(mContext, ErrorsManager.getInstance().getErrorString(errorCode));
                        } else {
                            if (list.isEmpty()) {
                                UIUtils.showToast(mContext, mContext.getString(R.string.kNoMessage));
                                // After an empty first page the next load-more asks for page 0
                                // again. After a non-empty one it asks for page 1.
                                mPageIndex = 0;
                            } else {
                                mPageIndex = 1;
                            }
                            CloudMessageManager.getInstance().notifyUpdateUnreadMessageCountListener(2);
                            // The returned list is only checked for null and emptiness. The rows
                            // shown come from CloudMessageManager through updateView.
                            updateView();
                        }
                    }
                }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
            }
        });

        /**
         * 加载事件监听器
         */
        mVoiceListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoadMoreAction() {
                    // 异步读取留言列表信息
                    new AsyncTask<Void, Void, ArrayList<CloudMessage>>() {
                        private int errorCode;

                        @Override
                        protected ArrayList<CloudMessage> doInBackground(Void... params) {
                            // Requests the page recorded in mPageIndex. For example, after a
                            // refresh with results it asks for page 1, and a non-empty reply moves
                            // the next request to page 2.
                            ArrayList<CloudMessage> list = MessageConfigBusiness.getInstance().getLeaveMessageList(mPageIndex);
                            if (null == list) {
                                errorCode = ErrorsManager.getInstance().getLastError();
                            }
                            return list;
                        }

                        @Override
                        protected void onPostExecute(ArrayList<CloudMessage> list) {
                            // The footer is reset first on every outcome, so the loading indicator
                            // ends even when an error toast follows.
                            mVoiceListView.resetFooterStatus();
                            if (null == list) {
                                UIUtils.showToast(mContext, ErrorsManager.getInstance().getErrorString(errorCode));
                            } else {
                                if (list.isEmpty()) {
                                    UIUtils.showToast(mContext, mContext.getString(R.string.kNoMoreMessage));
                                } else {
                                    // An empty page leaves mPageIndex unchanged, so a later
                                    // load-more asks for the same page again.
                                    ++mPageIndex;
                                }
                                updateView();
                            }
                        }
                    }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
            }
        });
    }

    /**
     * 更新View
     */
    public void updateView() {
        // The list is re-read from CloudMessageManager and not taken from a task's result, so
        // deletions and new pages show up alike.
        mDateInfoList = CloudMessageManager.getInstance().getVoiceGroup();
        mVoiceListAdapter.updateLeaveMessageList(mDateInfoList);

        // 展开所有Group
        for (int i = 0; i < mDateInfoList.size(); i++) {
            mVoiceListView.expandGroup(i);
        }

        // 控制是否显示留言列表
        if (mDateInfoList.isEmpty()) {
            mVoiceListView.setLoadEnable(false);
            mNoVoiceInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mVoiceListView.setLoadEnable(true);
            mNoVoiceInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 播放语音异步任务
     */
    class PlayVoiceAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private int childIndex;
        private int groupIndex;

        private Dialog waitDialog;

        PlayVoiceAsyncTask(int childPosition, int groupPosition) {
            childIndex = childPosition;
            groupIndex = groupPosition;
            // The constructor runs on the calling thread before execution, so the latch exists
            // before getLeaveMessageData can post messages to mHandler.
            mCountDownLatch = new CountDownLatch(1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waitDialog = UIUtils.showWaitDialog(mContext, false, false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Indices are checked against the adapter's current contents, since the list may have
            // changed between the tap and this background run.
            if (groupIndex < 0 || groupIndex > mVoiceListAdapter.getGroupCount() - 1) {
                return false;
            }

            if (childIndex < 0 || childIndex > mVoiceListAdapter.getChildrenCount(groupIndex) - 1) {
                return false;
            }

            CloudMessage message = mVoiceListAdapter.getChild(groupIndex, childIndex);
            // mHandler is passed along so the load outcome comes back as messages to
            // handleMessage.
            boolean result = MessageConfigBusiness.getInstance().getLeaveMessageData(message, mHandler);

            try {
                // 根据条件阻塞; a request that was not sent gets no 301 or 302 to wait for
                if (result) {
                    // The wait ends early when case 301 or 302 counts the latch down. Otherwise it
                    // times out after 30 seconds and the send result is still returned.
                    mCountDownLatch.await(30, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();

            if (!result) {
                UIUtils.showToast(mContext, mContext.getString(R.string.kErrorVoiceMessageLoadingFail));
            } else {
                // The playing indices are recorded only after the wait. handleMessage's play cases
                // read them to find the message and its duration.
                mPlayChildIndex = childIndex;
                mPlayGroupIndex = groupIndex;
            }
        }
    }

    /**
     * 设置语音消息已读异步任务
     */
    class SetVoiceReadStatusAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private CloudMessage msg;

        SetVoiceReadStatusAsyncTask(CloudMessage m) {
            msg = m;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = MessageConfigBusiness.getInstance().setLeaveMessageRead(msg);
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only after the server update succeeds is the local read flag set and the unread
            // count refreshed.
            if (result) {
                CloudMessageManager.getInstance().notifyUpdateUnreadMessageCountListener(2);
                msg.setRead(true);
                mVoiceListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除语音留言异步任务
     */
    class DeleteVoiceAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private CloudMessage msg;
        private Dialog waitDialog;
        private int errorCode;

        DeleteVoiceAsyncTask(CloudMessage m) {
            msg = m;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waitDialog = UIUtils.showWaitDialog(mContext, false, false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = MessageConfigBusiness.getInstance().deleteLeaveMessage(msg);
            if (!result) {
                errorCode = ErrorsManager.getInstance().getLastError();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            waitDialog.dismiss();
            if (result) {
                // The unread count is refreshed only when the deleted message was still unread,
                // because a read one does not change it.
                if (!msg.isRead()) {
                    CloudMessageManager.getInstance().notifyUpdateUnreadMessageCountListener(2);
                }
                // The message is removed from the manager's store before updateView re-reads the
                // groups, so its row disappears.
                CloudMessageManager.getInstance().deleteVoiceMessage(msg);
                updateView();
            } else {
                UIUtils.showToast(mContext, ErrorsManager.getInstance().getErrorString(errorCode));
            }
        }
    }
}
