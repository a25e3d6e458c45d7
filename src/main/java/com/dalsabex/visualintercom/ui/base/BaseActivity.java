/*
 * Gives every screen a shared frame with a title text, left and right buttons, and a content area,
 * taken from activity_base. The setContentView overrides place subclass layouts inside the content
 * area instead of replacing the frame. A receiver for the "finish_activity" action is registered
 * in onCreate and unregistered in onDestroy. Broadcasting that action therefore finishes every
 * live instance. A static field exposes the latest created instance.
 */
package com.dalsabex.visualintercom.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;

public class BaseActivity extends Activity {
	private static final String TAG = BaseActivity.class.getSimpleName();

	public static Activity mCurrentActivity = null;
	protected LinearLayout mRootView = null;
	protected ViewGroup mTitleBarLayout = null;
	protected FrameLayout mContentView = null;
	protected TextView mTitleTv = null;
	protected Button mLeftBtn = null;
	protected Button mRightBtn = null;

	private BroadcastReceiver mFinishActivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	protected Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the superclass method because this class's own override inflates into
		// mContentView, which is still null at this point.
		super.setContentView(R.layout.activity_base);

		// Static; holds the most recently created activity until that activity is destroyed.
		mCurrentActivity = this;

		mRootView = (LinearLayout) findViewById(R.id.rootview);
		mTitleBarLayout = (ViewGroup) findViewById(R.id.base_titlebar);
		mContentView = (FrameLayout) findViewById(R.id.base_content);

		mTitleTv = (TextView) findViewById(R.id.base_center_title);
		mLeftBtn = (Button) findViewById(R.id.base_left_button);
		mRightBtn = (Button) findViewById(R.id.base_right_button);
		
		IntentFilter finishActivityFilter = new IntentFilter();
		finishActivityFilter.addAction("finish_activity");
		// Subclasses must call super.onCreate before their own setContentView, or mContentView
		// will be null.
		registerReceiver(mFinishActivityReceiver, finishActivityFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(mFinishActivityReceiver);
		// A newer activity may already have replaced the static field. Clearing it unconditionally
		// would lose that reference.
		if (mCurrentActivity == this) {
			mCurrentActivity = null;
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflates with attachToRoot true, which appends to the content area. Calling this twice
		// stacks both layouts instead of replacing the first.
		LayoutInflater.from(this).inflate(layoutResID, mContentView, true);
	}

	@Override
	public void setContentView(View view) {
		mContentView.addView(view);
	}
}
