/*
 * Drives the notice page: an AutoListView of notices grouped by DateInfo from CloudMessageManager,
 * shown through an AlarmListAdapter with every group kept expanded. The constructor builds the
 * list once. Pull-to-refresh, load-more and deletion each run an AsyncTask on
 * MyApplication.LIMITED_TASK_EXECUTOR and then rebuild through updateView, which re-reads the
 * groups and brings load-more and the empty-state layout back into step. mDateInfoList is the
 * shared state: whether it is empty decides if load-more may be turned on. The owning fragment
 * calls refresh and the enable/disable pair around page swipes.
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
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.ui.component.AutoListView;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.util.ArrayList;

public class NoticeMessageViewHandler
{
    private View mNoticeMessageView;
    private AutoListView mNoticeListView;
    /**
     * Notices reuse the alarm adapter type, which is fed the same kind of DateInfo groups.
     */
    private AlarmListAdapter mNoticeListAdapter;

    private LinearLayout mNoNoticeInfoLayout;
    private Context mContext;
    /**
     * Never edited in place: initUI and updateView replace it with the manager's current notice
     * groups.
     */
    private ArrayList<DateInfo> mDateInfoList = new ArrayList<DateInfo>();
    
    public NoticeMessageViewHandler(View view, Context context)
    {
        mNoticeMessageView = view;
        mContext = context;
        initUI();
    }
    
    private void initUI()
    {
        mDateInfoList = CloudMessageManager.getInstance().getNoticeGroup();
        mNoticeListView = (AutoListView) mNoticeMessageView
                .findViewById(R.id.notice_list);
        // With nothing to page through, load-more starts off; updateView turns it back on once
        // groups exist.
        if(mDateInfoList.isEmpty())
        {
            mNoticeListView.setLoadEnable(false);
        }

        // 分组显示
        mNoticeListView.setGroupIndicator(null);
        mNoNoticeInfoLayout = (LinearLayout) mNoticeMessageView.findViewById(R.id.no_notice_layout);
        // The empty-state layout starts hidden even when the list is empty; only updateView shows
        // it.
        mNoNoticeInfoLayout.setVisibility(View.GONE);

        // 将适配器添加到groupView中去
        mNoticeListAdapter = new AlarmListAdapter(mContext, mDateInfoList);
        mNoticeListView.setAdapter(mNoticeListAdapter);

        // Groups start expanded and stay that way, because the group click listener below consumes
        // every click.
        for (int i = 0; i < mDateInfoList.size(); i++)
        {
            mNoticeListView.expandGroup(i);
        }
        setListeners();
    }
    
    public void refresh()
    {
        mNoticeListView.onRefresh();
    }
    
    public void disableAutoListView()
    {
        mNoticeListView.setLoadEnable(false);
        mNoticeListView.setRefreshEnable(false);
    }
    
    public void enableAutoListView()
    {
        // Load-more comes back only when there are groups, the same rule initUI and updateView
        // use; refresh is always allowed back.
        if(!mDateInfoList.isEmpty())
        {
            mNoticeListView.setLoadEnable(true);
        }
        mNoticeListView.setRefreshEnable(true);
    }
    
    private void setListeners() {
        mNoticeListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                // Returning true consumes the click, so a group can't be collapsed.
                return true;
            }
        });

        mNoticeListView
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    public boolean onChildClick(ExpandableListView parent,
                            View view, int groupPosition, int childPosition,
                            long id) {
                        
                        final CloudMessage message = mNoticeListAdapter.getChild(groupPosition, childPosition);
                        // Already-read notices start no task. For an unread one, the read flag is
                        // set only in onPostExecute on the UI thread, after the background step
                        // reports success, and the adapter is then told to redraw.
                        if(!message.isRead())
                        {
                            new AsyncTask<Void, Void, Boolean>() {
                                int errorCode;

                                @Override
                                protected Boolean doInBackground(Void... msgs) {
                                    boolean result = true;
                                    if(!result)
                                    {
                                        errorCode = ErrorsManager.getInstance().getLastError();
                                    }
                                    return result;
                                }

                                @Override
                                protected void onPostExecute(Boolean result) {
                                    if(result)
                                    {
                                        message.setRead(true);
                                        mNoticeListAdapter.notifyDataSetChanged();
                                    }
                                }
                            }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                        }
                        // The click is consumed whether or not the notice was already read.
                        return true;
                }});

        mNoticeListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                    int position, long id) {
                AlertDialog.Builder delDialog = new AlertDialog.Builder(mContext);
                delDialog.setTitle(mContext.getResources().getString(R.string.kPrompt));
                delDialog.setMessage(mContext.getResources().getString(R.string.kConformDelete));

                // Both positions come from tags on the row view, so both tags must be present:
                // unboxing a missing (null) tag throws a NullPointerException.
                final int groupPosition = (Integer) view.getTag(R.id.id_group_position);
                final int childPosition = (Integer) view.getTag(R.id.id_child_position);

                // 如果子弹出对话框
                if(childPosition != -1)
                {
                    final CloudMessage message = mNoticeListAdapter.getChild(groupPosition, childPosition);
                    // 确定删除
                    delDialog.setPositiveButton(R.string.kConfirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    // Looked up at long press, using the positions captured then.
                                    new DeleteNoticeAsyncTask(message)
                                            .executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                                }
                            });
                    // Cancel has no listener, so it only closes the dialog.
                    delDialog.setNegativeButton(R.string.kCancel,
                            null);
                    delDialog.create();
                    delDialog.show();
                }
                // Returns true in both cases, including group header rows with child position -1,
                // where no dialog appears.
                return true;
            }
        });

        mNoticeListView.setOnRefreshListener(new AutoListView.OnRefreshListener() {

            @Override
            public void onRefreshAction() {
                // The reload runs off the UI thread. errorCode is written in doInBackground and
                // read in onPostExecute, which AsyncTask runs after it.
                new AsyncTask<Void, Void, Integer>() {
                    int errorCode;

                    @Override
                    protected Integer doInBackground(Void... msgs) {
                        int result = 0;
                        if(result == -1)
                        {
                            errorCode = ErrorsManager.getInstance().getLastError();
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(Integer result) {
                        // Result codes: -1 shows the stored error. 0 means nothing new, and the
                        // toast depends on whether the manager holds any notice at all. Any other
                        // value shows nothing. The header is reset and the view rebuilt in every
                        // case.
                        if(result == -1)
                        {
                            UIUtils.showToast(
                                    mContext,
                                    ErrorsManager.getInstance()
                                            .getErrorString(errorCode));
                        }
                        else if(result == 0)
                        {
                            if(CloudMessageManager.getInstance().getAllNoticeMsgWithClone().isEmpty())
                            {
                                UIUtils.showToast(
                                        mContext,
                                        mContext.getString(R.string.kNoNotice));
                            }
                            else
                            {
                                UIUtils.showToast(
                                        mContext,
                                        mContext.getString(R.string.kNoNewNotice));
                            }
                        }
                        mNoticeListView.resetHeaderStatus();
                        updateView();
                    }
                }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
            }
        });

        mNoticeListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            
            @Override
            public void onLoadMoreAction() {
                // Same shape as refresh: -1 shows the error, 0 shows the no-more toast, and any
                // other value, such as 1, shows nothing. The footer is reset and updateView runs
                // every time.
                new AsyncTask<Void, Void, Integer>() {
                    int errorCode;
                    
                    @Override
                    protected Integer doInBackground(Void... params) {
                        int result = 1;
                        if(result == -1)
                        {
                            errorCode = ErrorsManager.getInstance().getLastError();
                        }
                        return result;
                    }
                    
                    @Override
                    protected void onPostExecute(Integer result)
                    {
                        if(result == -1)
                        {
                            UIUtils.showToast(
                                    mContext,
                                    ErrorsManager.getInstance()
                                            .getErrorString(errorCode));
                        }
                        else if(result == 0)
                        {
                            UIUtils.showToast(
                                    mContext,
                                    mContext.getString(R.string.kNoMoreNotice));
                        }
                        
                        mNoticeListView.resetFooterStatus();
                        updateView();
                    }
                }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
            }
        });
    }
    
    /**
     * Called after each refresh, load and delete; it rebuilds from the manager instead of editing
     * the list in place.
     */
    private void updateView()
    { 
        mDateInfoList = CloudMessageManager.getInstance().getNoticeGroup();
        mNoticeListAdapter.updateAlarmMessageList(mDateInfoList);
        // Newly arrived groups must be expanded again, because ExpandableListView groups start
        // collapsed.
        for (int i = 0; i < mDateInfoList.size(); i++) {
            mNoticeListView.expandGroup(i);
        }
        
        // Keeps load-more and the empty layout in step. For example, deleting the last notice
        // leaves zero groups, so load-more turns off and the no-notice layout appears.
        if (mDateInfoList.isEmpty()) {
            mNoticeListView.setLoadEnable(false);
            mNoNoticeInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mNoticeListView.setLoadEnable(true);
            mNoNoticeInfoLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Deletes one notice behind a wait dialog; the manager and the view change only when the
     * background step succeeds.
     */
    class DeleteNoticeAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private Dialog waitDialog;
        private int errorCode;
        private CloudMessage msg;
        DeleteNoticeAsyncTask(CloudMessage m)
        {
            msg = m;
        }
        
        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the background step, so onPostExecute must dismiss it
            // on both paths.
            waitDialog = UIUtils.showWaitDialog(
                    mContext, false, false);
            super.onPreExecute();
        }
        
        @Override
        protected Boolean doInBackground(Void... msgs) {
            boolean result = true;
            if(!result)
            {
                errorCode = ErrorsManager.getInstance().getLastError();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Dismissed first, whatever the result.
            waitDialog.dismiss();
            if (result) 
            {
                // Removes the notice captured at long press from the manager; updateView then
                // re-reads the groups so its row disappears.
                CloudMessageManager.getInstance().deleteNoticeMessage(msg);
                updateView();
            } 
            else 
            {
                UIUtils.showToast(mContext, ErrorsManager.getInstance()
                              .getErrorString(errorCode));
            }  
        }
    } 
}
