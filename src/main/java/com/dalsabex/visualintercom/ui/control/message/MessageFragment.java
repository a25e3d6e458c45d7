/*
 * Builds the message screen: a titled page inside the base fragment's content area, with tab
 * titles above a ViewPager. Each page is driven by its own handler object. initUI wires up the
 * titles, the cursor image and the pager in that order, and then updateMessage selects a page and
 * refreshes it. Page changes flow through MyOnPageChangeListener, which recolors the titles,
 * records the page in currIndex, turns list gestures off while the pager moves and refreshes the
 * page it settles on. currIndex is the shared state that updateMessage, resetVoicePlayStatus and
 * the listener all read.
 */
package com.dalsabex.visualintercom.ui.control.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.ui.base.BaseFragment;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {
    private ViewGroup mMessageLayout;
    private ImageView mCursorImageView;
    private ViewPager mPager;// 页卡内容
    private ArrayList<View> mViewList;// Tab页面列表
    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 动画图片宽度
    private TextView mAlarmMessageTitle;
    private TextView mVoiceMessageTitle;
    private TextView mNoticeMessageTitle;
    private View mAlarmMessageView;
    private AlarmMessageViewHandler mAlarmMessageViewHandler; 
    private View mVoiceMessageView;
    private VoiceMessageViewHandler mVoiceMessageViewHandler;
    private View mNoticeMessageView;
    private NoticeMessageViewHandler mNoticeMessageViewHandler;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        
        mMessageLayout = (ViewGroup) inflater.inflate(R.layout.message_layout,
                container, false);
        // The message layout goes into mContentView from BaseFragment, while the returned view is
        // the base fragment's own, so the base onCreateView must run first.
        mContentView.addView(mMessageLayout);

        // initUI must come before updateMessage, because updateMessage uses the pager and the page
        // handlers that InitViewPager creates.
        initUI();
        updateMessage();

        return view;
    }

    private void initUI() {
        mLeftBtn.setVisibility(View.INVISIBLE);
        mRightBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText(getString(R.string.kMainTagMessage));

        InitTextView();
        InitImage();
        InitViewPager();

    }

    public void InitTextView() {
        mAlarmMessageTitle = (TextView) mMessageLayout
                .findViewById(R.id.alarm_message_title);
        // The alarm title starts highlighted to match page 0, which InitViewPager selects; after
        // that, onPageSelected keeps the title colors in step.
        mAlarmMessageTitle.setTextColor(Color.parseColor("#66b8ff"));
        mVoiceMessageTitle = (TextView) mMessageLayout
                .findViewById(R.id.voice_message_title);
        mVoiceMessageTitle.setTextColor(Color.BLACK);
        mNoticeMessageTitle = (TextView) mMessageLayout
                .findViewById(R.id.notice_message_title);
        
        // 通知标签暂不显示
        mNoticeMessageTitle.setVisibility(View.GONE);
        
        mNoticeMessageTitle.setTextColor(Color.BLACK);

        // Each title moves the pager to its page index, and onPageSelected then does the
        // recoloring.
        mAlarmMessageTitle.setOnClickListener(new txListener(0));
        mVoiceMessageTitle.setOnClickListener(new txListener(1));
        mNoticeMessageTitle.setOnClickListener(new txListener(2));
    }

    public void InitImage() {
        mCursorImageView = (ImageView) mMessageLayout
                .findViewById(R.id.cursor_imageview);
    }

    public void InitViewPager() {
        mPager = (ViewPager) mMessageLayout.findViewById(R.id.viewpager);
        mViewList = new ArrayList<View>();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Each page view is inflated on its own and handed to its handler, which looks up its
        // widgets inside it.
        mAlarmMessageView = inflater.inflate(R.layout.alarm_message_layout, null);
        mAlarmMessageViewHandler = new AlarmMessageViewHandler(mAlarmMessageView, getActivity());
        
        mVoiceMessageView = inflater.inflate(R.layout.voice_message_layout, null);
        mVoiceMessageViewHandler = new VoiceMessageViewHandler(mVoiceMessageView, getActivity());
        
        mNoticeMessageView = inflater.inflate(R.layout.notice_message_layout, null);
        mNoticeMessageViewHandler = new NoticeMessageViewHandler(mNoticeMessageView, getActivity());

        // Only the alarm and voice views go into the list given to the adapter; the notice handler
        // is still built, because the page listener and updateMessage call all three handlers.
        mViewList.add(mAlarmMessageView);
        mViewList.add(mVoiceMessageView);

        mPager.setAdapter(new MessageViewPagerAdapter(mViewList));
        mPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so that first selection produces no
        // callback, and currIndex keeps its default 0 to match.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice playback when the fragment leaves the foreground, but only while the
        // voice page is current.
        resetVoicePlayStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The voice page's timer is made with the view in InitViewPager, so it ends with it.
        mVoiceMessageViewHandler.cancelTimer();
    }

    /**
     * Click handler for a tab title; it holds the page index to move to.
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }

    };

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Read once, when InitViewPager builds the listener; for example, offset 10 and bmpW 60
         * would give 10*2 + 60 = 80 pixels.
         */
        private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

        // ViewPager 滑动调用方法
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        //状态改变时调用方法
        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Any dragging or settling state turns off pull-to-refresh and load-more on all three
            // lists while the pager moves; they come back once the pager is idle.
            if(arg0 != ViewPager.SCROLL_STATE_IDLE)
            {
                mAlarmMessageViewHandler.disableAutoListView();
                mVoiceMessageViewHandler.disableAutoListView();
                mNoticeMessageViewHandler.disableAutoListView();
            }
            else
            {
                mAlarmMessageViewHandler.enableAutoListView();
                mVoiceMessageViewHandler.enableAutoListView();
                mNoticeMessageViewHandler.enableAutoListView();
                // On idle, currIndex already holds the page set by onPageSelected, so
                // updateMessage refreshes the page the user landed on. The branch below then
                // records that page's message type: page 0 becomes type 1 and page 1 becomes type
                // 2, the same mapping updateMessage reads back. On any page other than 1, voice
                // playback is reset.
                updateMessage();
                if(currIndex == 0)
                {
                    mVoiceMessageViewHandler.resetPlayStatus();
                    MyApplication.getInstance().setCloudMessageType(1);
                    CloudMessageManager.getInstance().notifyUpdateUnreadMessageCountListener(1);
                }
                else if(currIndex == 1)
                {
                    MyApplication.getInstance().setCloudMessageType(2);
                    CloudMessageManager.getInstance().notifyUpdateUnreadMessageCountListener(2);
                }
                else
                {
                    mVoiceMessageViewHandler.resetPlayStatus();
                    MyApplication.getInstance().setCloudMessageType(-1);
                    CloudMessageManager.getInstance().notifyUpdateUnreadMessageCountListener(4);
                }
            }
        }

        // 当切换到第几页的时候
        @Override
        public void onPageSelected(int arg0) {
            // Stores the page for the idle handling and for updateMessage; any index other than 0
            // or 1 highlights the notice title.
            currIndex = arg0;
            if (currIndex == 0) {
                mAlarmMessageTitle.setTextColor(Color.parseColor("#66b8ff"));
                mVoiceMessageTitle.setTextColor(Color.BLACK);
                mNoticeMessageTitle.setTextColor(Color.BLACK);
            } else if (currIndex == 1) {
                mVoiceMessageTitle.setTextColor(Color.parseColor("#66b8ff"));
                mAlarmMessageTitle.setTextColor(Color.BLACK);
                mNoticeMessageTitle.setTextColor(Color.BLACK);
            }

            else {
                mNoticeMessageTitle.setTextColor(Color.parseColor("#66b8ff"));
                mAlarmMessageTitle.setTextColor(Color.BLACK);
                mVoiceMessageTitle.setTextColor(Color.BLACK);
            }
        }

    }
    
    /**
     * Called after initUI and on every idle pager state, so the three handlers must already exist.
     */
    public void updateMessage()
    {
        // A launch from a notification moves once to the page for the stored type (1 goes to page
        // 0, 2 goes to page 1, other types stay put). The flag is then cleared so later calls
        // don't move the pager again.
        if (MyApplication.getInstance().isStartByNotification())
        {
            if(mPager != null)
            {
                int type = MyApplication.getInstance().getCloudMessageType();
                if(type == 1)
                {
                    mPager.setCurrentItem(0);
                }
                else if(type == 2)
                {
                    mPager.setCurrentItem(1);
                }
            }
            MyApplication.getInstance().setStartByNotification(false);
        }

        // Refreshes only the current page's list. For example, after a move to page 1,
        // setCurrentItem has already fired onPageSelected, so currIndex is 1 and the voice list
        // refreshes.
        if(currIndex == 0)
        {
            mAlarmMessageViewHandler.refresh();
        }
        else if(currIndex == 1)
        {
            mVoiceMessageViewHandler.refresh();
        }
        else if(currIndex == 2)
        {
            mNoticeMessageViewHandler.refresh();
        }
    }
    
    public void resetVoicePlayStatus()
    {
        // The null check covers calls made before InitViewPager has built the handler.
        if(currIndex == 1 && mVoiceMessageViewHandler != null)
        {
            mVoiceMessageViewHandler.resetPlayStatus();
        }
    }
}
