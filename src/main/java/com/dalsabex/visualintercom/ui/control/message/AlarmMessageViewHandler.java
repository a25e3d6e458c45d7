/*
 * Drives the alarm-message tab. It fills an AutoListView expandable list from
 * CloudMessageManager's grouped alarms, keeps every group expanded, and handles tap-to-mark-read,
 * long-press delete, pull-to-refresh and load-more. Each server call runs as an AsyncTask on
 * MyApplication.LIMITED_TASK_EXECUTOR, and the UI part in onPostExecute re-reads the groups from
 * CloudMessageManager through updateView. mPageIndex links the two paging actions: refresh resets
 * it and load-more advances it. The empty layout and the load-more switch follow whether the group
 * list is empty.
 */
package com.dalsabex.visualintercom.ui.control.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.message.MessageConfigBusiness;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.ui.component.AutoListView;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.util.ArrayList;

/**
 * @Description: 告警信息界面处理类
 */
public class AlarmMessageViewHandler {
    private View mAlarmMessageView = null;
    /**
     * Next page to request on load-more. Refresh fetches page 0 and sets this to 1 when results
     * came back, or to 0 when none did; each non-empty load-more adds one. After a refresh and two
     * successful load-mores it is 3.
     */
    private int mPageIndex = 0;// 当前页数
    private Context mContext = null;
    private LinearLayout mNoAlarmInfoLayout;
    private AutoListView mAlarmListView;
    private AlarmListAdapter mAlarmListAdapter;
    /**
     * Replaced by a new list from CloudMessageManager in initUI and updateView. The adapter keeps
     * the list it was built with and only has its contents replaced.
     */
    private ArrayList<DateInfo> mDateInfoList = new ArrayList<DateInfo>();

    public AlarmMessageViewHandler(View messageListView, Context ctx) {
        mAlarmMessageView = messageListView;
        this.mContext = ctx;
        this.initUI();
    }

    private void initUI() {
        mDateInfoList = CloudMessageManager.getInstance().getAlarmGroup();

        mAlarmListView = (AutoListView) mAlarmMessageView
                .findViewById(R.id.alarm_list);

        // Load-more starts disabled when there are no groups, so an empty list does not request
        // further pages.
        if (mDateInfoList.isEmpty()) {
            mAlarmListView.setLoadEnable(false);
        }

        // Removing the group indicator hides the expand arrow. Groups are expanded below and
        // clicks on them are consumed, so they stay open.
        mAlarmListView.setGroupIndicator(null);
        mNoAlarmInfoLayout = (LinearLayout) mAlarmMessageView
                .findViewById(R.id.no_alarm_layout);
        mNoAlarmInfoLayout.setVisibility(View.GONE);

        mAlarmListAdapter = new AlarmListAdapter(this.mContext, this.mDateInfoList);
        mAlarmListView.setAdapter(mAlarmListAdapter);
        // Expanding each group shows every message without the user opening headers; updateView
        // repeats this after each reload.
        for (int i = 0; i < mDateInfoList.size(); i++) {
            mAlarmListView.expandGroup(i);
        }

        this.setListeners();
    }

    /**
     * Turns off both pull gestures. enableAutoListView always restores refresh, but restores
     * load-more only when some groups exist.
     */
    public void disableAutoListView() {
        mAlarmListView.setLoadEnable(false);
        mAlarmListView.setRefreshEnable(false);
    }

    public void enableAutoListView() {
        if (!mDateInfoList.isEmpty()) {
            mAlarmListView.setLoadEnable(true);
        }
        mAlarmListView.setRefreshEnable(true);
    }

    public void refresh() {
        mAlarmListView.onRefresh();
    }

    private void setListeners() {
        mAlarmListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning true consumes the header click, so ExpandableListView does not collapse
            // the group.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                // 不处理
                return true;
            }
        });
        mAlarmListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition, int childPosition, long id) {
                final CloudMessage message = AlarmMessageViewHandler.this.mAlarmListAdapter
                        .getChild(groupPosition, childPosition);
                // Only unread messages start a server call; tapping a read message does nothing
                // beyond consuming the click.
                if (!message.isRead()) {
                    new AsyncTask<Void, Void, Boolean>() {
                        int errorCode;

                        @Override
                        protected Boolean doInBackground(Void... msgs) {

                            boolean result = MessageConfigBusiness.getInstance()
                                    .setAlarmMessageRead(message);
                            if (!result) {
                                this.errorCode = ErrorsManager.getInstance()
                                        .getLastError();
                            }
                            return result;
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {
                            // Local state changes only after the server accepted the change. The
                            // message is flagged read, the unread-count listeners are notified,
                            // and the rows are redrawn so the unread mark disappears. On failure
                            // nothing on screen changes.
                            if (result) {
                            	message.setRead(true);
                            	CloudMessageManager.getInstance().notifyUpdateUnreadMessageCountListener(1);
                            	mAlarmListAdapter.notifyDataSetChanged();
                            }
                        }

                    }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                }

                return true;
            }
        });

        mAlarmListView
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                            View view, int position, long id) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                AlarmMessageViewHandler.this.mContext);
                        builder.setTitle(AlarmMessageViewHandler.this.mContext
                                .getResources().getString(R.string.kPrompt));
                        builder.setMessage(AlarmMessageViewHandler.this.mContext
                                .getResources().getString(
                                        R.string.kConformDelete));
                        // These tags are set by the adapter's getGroupView and getChildView, and
                        // headers carry -1 as the child position.
                        final int groupPosition = (Integer) view
                                .getTag(R.id.id_group_position);
                        final int childPosition = (Integer) view
                                .getTag(R.id.id_child_position);

                        if (childPosition == -1) {
                            // 分组标题不处理
                            return true;
                        }
                        final CloudMessage message = mAlarmListAdapter
                                .getChild(groupPosition, childPosition);

                        builder.setPositiveButton(R.string.kConfirm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        // The message was looked up at long-click, using the
                                        // positions captured then.
                                        new DeleteAlarmAsyncTask(message)
                                                .executeOnExecutor(
                                                        MyApplication.LIMITED_TASK_EXECUTOR);
                                    }
                                });

                        builder.setNegativeButton(R.string.kCancel, null);
                        builder.create();
                        // The dialog only asks; the delete task starts from the confirm button
                        // alone.
                        builder.show();

                        return true;
                    }
                });
        mAlarmListView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefreshAction() {
                // Refresh always requests page 0. The returned list is only checked for null and
                // emptiness; the rows shown come from CloudMessageManager in updateView.
                new AsyncTask<Void, Void, ArrayList<CloudMessage>>() {
                    int errorCode;

                    @Override
                    protected ArrayList<CloudMessage> doInBackground(
                            Void... msgs) {
                        ArrayList<CloudMessage> deviceAlarms = MessageConfigBusiness
                                .getInstance().getAlarmList(0);
                        if (deviceAlarms == null) {
                            errorCode = ErrorsManager.getInstance().getLastError();
                        }
                        return deviceAlarms;
                    }

                    @Override
                    protected void onPostExecute(
                            ArrayList<CloudMessage> deviceAlarms) {
                        // The header is reset first, so the pull indicator stops in every outcome,
                        // including failure.
                        AlarmMessageViewHandler.this.mAlarmListView.resetHeaderStatus();
                        // A null result means the call failed. The error code saved in the
                        // background becomes a toast message, and the list and page index stay
                        // unchanged.
                        if (deviceAlarms == null) {
                            UIUtils.showToast(mContext, ErrorsManager.getInstance()
                                    .getErrorString(errorCode));
                        } else {
                            if (deviceAlarms.isEmpty()) {
                                // 重置页数
                                AlarmMessageViewHandler.this.mPageIndex = 0;
                                UIUtils.showToast(AlarmMessageViewHandler.this.mContext,
                                        AlarmMessageViewHandler.this.mContext.getString(R.string.kNoAlarmMessage));
                            } else {
                                AlarmMessageViewHandler.this.mPageIndex = 1;
                            }
                            // Unread-count listeners are notified after every successful refresh,
                            // even when no alarms came back.
                            CloudMessageManager.getInstance().notifyUpdateUnreadMessageCountListener(1);
                            AlarmMessageViewHandler.this.updateView();
                        }
                    }
                }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
            }
        });

        mAlarmListView.setOnLoadListener(new AutoListView.OnLoadListener() {

            @Override
            public void onLoadMoreAction() {
                new AsyncTask<Void, Void, ArrayList<CloudMessage>>() {
                    int errorCode;

                    @Override
                    protected ArrayList<CloudMessage> doInBackground(
                            Void... params) {
                        // Requests the page held in mPageIndex, read on the worker thread; it is
                        // advanced only later, in onPostExecute on the main thread.
                        ArrayList<CloudMessage> moreDeviceAlarms = MessageConfigBusiness
                                .getInstance().getAlarmList(
                                        AlarmMessageViewHandler.this.mPageIndex);
                        if (moreDeviceAlarms == null) {
                            errorCode = ErrorsManager.getInstance().getLastError();
                        }
                        return moreDeviceAlarms;
                    }

                    @Override
                    protected void onPostExecute(
                            ArrayList<CloudMessage> moreDeviceAlarms) {
                        // As with refresh, the footer is reset first so the loading indicator
                        // stops whatever the outcome.
                        AlarmMessageViewHandler.this.mAlarmListView.resetFooterStatus();
                        if (moreDeviceAlarms == null) {
                            UIUtils.showToast(mContext, 
                                    ErrorsManager.getInstance().getErrorString(errorCode));
                            
                        } else {
                            // An empty page keeps mPageIndex, so the next load-more asks for the
                            // same page again.
                            if (moreDeviceAlarms.isEmpty()) {
                                UIUtils.showToast(mContext, mContext.getString(R.string.kNoMoreAlarms));
                                
                            } else {
                                AlarmMessageViewHandler.this.mPageIndex++;
                            }
                            AlarmMessageViewHandler.this.updateView();
                        }
                    }
                }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
            }
        });
    }

    /**
     * Re-reads the grouped alarms, copies them into the adapter's list, expands every group again,
     * then sets load-more and the empty layout. With zero groups load-more is off and the no-alarm
     * layout shows; otherwise load-more is on and the layout is hidden.
     */
    private void updateView() {
        mDateInfoList = CloudMessageManager.getInstance().getAlarmGroup();
        mAlarmListAdapter.updateAlarmMessageList(mDateInfoList);
        for (int i = 0; i < mDateInfoList.size(); i++) {
            mAlarmListView.expandGroup(i);
        }

        if (mDateInfoList.isEmpty()) {
            mAlarmListView.setLoadEnable(false);
            mNoAlarmInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mAlarmListView.setLoadEnable(true);
            mNoAlarmInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes one alarm on the server behind a modal wait dialog, then repeats the deletion in
     * CloudMessageManager and rebuilds the view. On failure it shows the error text and keeps the
     * message.
     */
    class DeleteAlarmAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private CloudMessage msg;
        private int errorCode;
        private Dialog waitDialog;

        DeleteAlarmAsyncTask(CloudMessage message) {
            this.msg = message;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. The same dialog is dismissed first
            // thing in onPostExecute, whatever the outcome.
            waitDialog = UIUtils.showWaitDialog(mContext, false, false);
            super.onPreExecute();
        }
        
        @Override
        protected Boolean doInBackground(Void... msgs) {

            boolean result = MessageConfigBusiness.getInstance()
                    .deleteAlarmMessage(msg);
            if (!result) {
                errorCode = ErrorsManager.getInstance().getLastError();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            waitDialog.dismiss();
            if (result) {
                // Deleting an unread message changes the unread total, so the count listeners are
                // notified only in that case.
                if (!msg.isRead()) {
                	CloudMessageManager.getInstance().notifyUpdateUnreadMessageCountListener(1);
                }
                // The local copy is removed only after the server call succeeded, so a failed
                // delete leaves the list and the manager's data unchanged.
                CloudMessageManager.getInstance().deleteAlarmMessage(msg);
                updateView();
            } else {
            	UIUtils.showToast(mContext, ErrorsManager
                        .getInstance().getErrorString(errorCode));
            }
        }
    }
}
