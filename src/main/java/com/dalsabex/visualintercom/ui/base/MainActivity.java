package com.dalsabex.visualintercom.ui.base;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.business.message.MessageConfigBusiness;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.manager.interfaces.ICloudMessageManager;
import com.dalsabex.visualintercom.ui.component.NumberIndicatorsView;
import com.dalsabex.visualintercom.ui.control.message.MessageFragment;
import com.dalsabex.visualintercom.ui.control.mine.MineFragment;
import com.dalsabex.visualintercom.ui.control.more.MoreFragment;
import com.dalsabex.visualintercom.ui.control.smarthome.SmartHomeFragment;

/**
 * Host screen with four tabs. Each fragment is created on first use and after that only hidden or
 * shown, so it keeps its state.
 */
public class MainActivity extends Activity {
	enum TAB_NAME {
		/**
		 * 我的，智能家居，报警信息，更多
		 */
		MINE, SMARTHOME, MESSAGE, MORE
	};

	private Button mMineBtn = null;
	private Button mSmartHomeBtn = null;
	private Button mMessageBtn = null;
	private Button mMoreBtn = null;
	private MineFragment mMineFragment = null;
	private SmartHomeFragment mSmartHomeFragment = null;
	private MessageFragment mMessageFragment = null;
	private MoreFragment mMoreFragment = null;
	private TAB_NAME mCurrentTab;

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("finish_activity")) {
				finish();
			}
		}
	};

	private NumberIndicatorsView mUnreadMessageView;

	private ICloudMessageManager.OnUpdateUnreadMessageCountListener mUpdateUnreadMessageCountListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		initUI();
		// When launched from a notification, the message tab opens for that message type.
		// Otherwise the badge shows the alarm count (type 1) and Mine opens.
		if (MyApplication.getInstance().isStartByNotification()) {
			int type = MyApplication.getInstance().getCloudMessageType();
			setShowMessageView(type);
			setTabSelection(TAB_NAME.MESSAGE);
		} else {
			setShowMessageView(1);
			setTabSelection(TAB_NAME.MINE);
		}

		IntentFilter finishActivityFilter = new IntentFilter();
		finishActivityFilter.addAction("finish_activity");
		registerReceiver(mReceiver, finishActivityFilter);

		mUpdateUnreadMessageCountListener = new ICloudMessageManager.OnUpdateUnreadMessageCountListener() {
			@Override
			public void notifyUpdateUnreadMessageCount(int messageType) {
				setShowMessageView(messageType);
			}
		};

		CloudMessageManager.getInstance().registerUpdateUnreadMessageCountListener(mUpdateUnreadMessageCountListener);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Repeats the notification check for restarts where onCreate does not run. On a first
		// launch this means the badge is computed twice.
		if (MyApplication.getInstance().isStartByNotification()) {
			int type = MyApplication.getInstance().getCloudMessageType();
			setShowMessageView(type);
			setTabSelection(TAB_NAME.MESSAGE);
		}
	}

	private void initUI() {
		mMineBtn = (Button) findViewById(R.id.mine_btn);
		mSmartHomeBtn = (Button) findViewById(R.id.smarthome_btn);
		// The button is hidden but still wired below, so SMARTHOME can only be reached from code.
		mSmartHomeBtn.setVisibility(View.GONE);
		mMessageBtn = (Button) findViewById(R.id.message_btn);
		mMoreBtn = (Button) findViewById(R.id.more_btn);
		mUnreadMessageView = (NumberIndicatorsView) findViewById(R.id.show_unread_message_view);
		View.OnClickListener tab_clicklistener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view == mMineBtn)
					setTabSelection(TAB_NAME.MINE);
				else if (view == mSmartHomeBtn)
					setTabSelection(TAB_NAME.SMARTHOME);
				else if (view == mMessageBtn)
					setTabSelection(TAB_NAME.MESSAGE);
				else if (view == mMoreBtn)
					setTabSelection(TAB_NAME.MORE);
			}
		};
		mMineBtn.setOnClickListener(tab_clicklistener);
		mSmartHomeBtn.setOnClickListener(tab_clicklistener);
		mMessageBtn.setOnClickListener(tab_clicklistener);
		mMoreBtn.setOnClickListener(tab_clicklistener);

	}

	private void setTabSelection(TAB_NAME tab) {
		mCurrentTab = tab;

		// Selecting the message tab again refreshes the existing fragment, and any other tab
		// resets its voice playback. On the first message selection the fragment is still null, so
		// neither call runs.
		if (tab == TAB_NAME.MESSAGE && mMessageFragment != null) {
			mMessageFragment.updateMessage();
		} else {
			if (mMessageFragment != null) {
				mMessageFragment.resetVoicePlayStatus();
			}
		}

		clearSelection();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Everything is hidden first so that only the chosen fragment ends up visible.
		hideFragments(ft);
		switch (tab) {
		case MINE:
			mMineBtn.setSelected(true);
			if (mMineFragment == null) {
				mMineFragment = new MineFragment();
				ft.add(R.id.content, mMineFragment);
			} else
				ft.show(mMineFragment);
			break;
		case SMARTHOME:
			mSmartHomeBtn.setSelected(true);
			if (mSmartHomeFragment == null) {
				mSmartHomeFragment = new SmartHomeFragment();
				ft.add(R.id.content, mSmartHomeFragment);
			} else
				ft.show(mSmartHomeFragment);
			break;
		case MESSAGE:
			mMessageBtn.setSelected(true);
			if (mMessageFragment == null) {
				mMessageFragment = new MessageFragment();
				ft.add(R.id.content, mMessageFragment);
			} else
				ft.show(mMessageFragment);
			break;
		case MORE:
			mMoreBtn.setSelected(true);
			if (mMoreFragment == null) {
				mMoreFragment = new MoreFragment();
				ft.add(R.id.content, mMoreFragment);
			} else
				ft.show(mMoreFragment);
			break;
		}
		// Avoids an IllegalStateException if this is called after state is saved, though the
		// change may then be lost on restore.
		ft.commitAllowingStateLoss();
	}

	private void clearSelection() {
		mMineBtn.setSelected(false);
		mSmartHomeBtn.setSelected(false);
		mMessageBtn.setSelected(false);
		mMoreBtn.setSelected(false);
	}

	private void hideFragments(FragmentTransaction ft) {
		if (mMineFragment != null) {
			ft.hide(mMineFragment);
		}
		if (mSmartHomeFragment != null) {
			ft.hide(mSmartHomeFragment);
		}
		if (mMessageFragment != null) {
			ft.hide(mMessageFragment);
		}
		if (mMoreFragment != null) {
			ft.hide(mMoreFragment);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(mReceiver);
		// The same instance that was registered, so the manager can drop it.
		CloudMessageManager.getInstance().unregisterUpdateUnreadMessageCountListener(mUpdateUnreadMessageCountListener);
	}

	@Override
	public void onBackPressed() {
		// Mine acts as the home tab. Back from any other tab returns to Mine, and back on Mine
		// sends the app to the home screen instead of finishing.
		if (TAB_NAME.MINE == mCurrentTab) {
			miniApp();
		} else {
			setTabSelection(TAB_NAME.MINE);
		}
	}

	private void setShowMessageView(final int type) {
		new AsyncTask<Void, Void, Integer>() {

			@Override
			protected Integer doInBackground(Void... arg0) {
				int unreadCount = 0;
				// 2: leave messages, 1: alarm messages
				if (type == 2) {
					unreadCount = MessageConfigBusiness.getInstance().getUnreadLeaveMessageCount();
				} else {
					if (type == 1) {
						unreadCount = MessageConfigBusiness.getInstance().getUnreadAlarmMessageCount();
					} else {
						return unreadCount;
					}
				}
				return unreadCount;
			}

			@Override
			protected void onPostExecute(Integer result) {
				int count = (Integer) result;
				// A negative count leaves the badge unchanged.
				if (count < 0) {
					return;
				}
				mUnreadMessageView.setStyle(1);
				if (count == 0) {
					mUnreadMessageView.setVisibility(View.GONE);
				} else {
					mUnreadMessageView.setNum(count);
					mUnreadMessageView.setVisibility(View.VISIBLE);
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * 程序最小化
	 */
	private void miniApp() {
		// The home intent moves the task to the background while this activity stays alive.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}
}
