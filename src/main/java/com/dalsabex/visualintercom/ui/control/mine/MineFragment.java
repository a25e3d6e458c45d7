/*
 * Shows the user's indoor intercom device as a grid of actions (lift control, two smart-lock
 * slots, 2D unlock config, Bluetooth unlock, then cameras), along with the current scene and
 * deployed detector types, or an add-device mask when there is no indoor device. onResume either
 * puts the pull-to-refresh view into its refreshing state, when the application's update flag is
 * set, or rebuilds from cached data with updateData followed by updateView. A pull starts
 * UpdateDevicesWithServer, which fetches devices in the background, sets the application update
 * flag by outcome, and on success runs the same updateData/updateView pair. mIsRefresh is shared
 * between the refresh listener, onResume and the task to keep refreshes from overlapping. The
 * shake-to-unlock listener is registered while the fragment is shown and cleared when it is hidden
 * or stopped.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.ConfigConstant;
import com.dalsabex.visualintercom.base.constant.DeployConstant;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.entity.device.SmartLock;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.base.BaseFragment;
import com.dalsabex.visualintercom.ui.component.PullToRefreshHeader;
import com.dalsabex.visualintercom.ui.component.pulltorefresh.IPullToRefresh;
import com.dalsabex.visualintercom.ui.component.pulltorefresh.LoadingLayout;
import com.dalsabex.visualintercom.ui.component.pulltorefresh.PullToRefreshBase;
import com.dalsabex.visualintercom.ui.component.pulltorefresh.PullToRefreshScrollView;
import com.dalsabex.visualintercom.ui.control.QRcode.CaptureActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.util.ArrayList;

public class MineFragment extends BaseFragment implements View.OnClickListener {
	private PullToRefreshScrollView mRefreshRootView = null;
	/**
	 * Full-screen prompt with the add-device button; updateView shows it only when mIndoorDevice
	 * is null.
	 */
	private RelativeLayout mNoDeviceMaskView = null;
	private RelativeLayout mSceneStatusLayout = null;
	private Button mAddDeviceBtn = null;
	
	private LinearLayout mDeviceRootView = null;
	private Button mSceneConfigBtn = null;
	private TextView mPanicButtonDetectorTextView = null;
	private TextView mMagneticContactDetectorTextView = null;
	private TextView mSmokeDetectorTextView = null;
	private TextView mWaterDetectorTextView = null;
	private TextView mRayDetectorTextView = null;
	private TextView mGasDetectorTextView = null;
	private TextView mLockDetectorTextView = null;
	private TextView mDeployStatusTextView = null;
	
	private CustomGridView mFunctionGridView = null;

	private FunctionItemGridViewAdapter mAdapter = null;

	/**
	 * Backing list of the grid adapter, holding item marker objects and OBLATIXCamera instances;
	 * updateData clears and refills it, and updateView then calls notifyDataSetChanged so the grid
	 * matches.
	 */
	private ArrayList<Object> mDataList = new ArrayList<Object>();

	/**
	 * Null means the account has no indoor device. The grid click handler dereferences it without
	 * a check, which holds because updateData adds grid items only when it is non-null.
	 */
	private IndoorDevice mIndoorDevice = null;

	/**
	 * True from the start of a server refresh until its onPostExecute; it blocks a second refresh
	 * and stops onResume from rebuilding the view from a cache that the running refresh is
	 * replacing.
	 */
	private boolean mIsRefresh = false;

	private ViewGroup mMineLayout = null;
	
	private final static String CMP_ENTRANCE_CARD = "EntranceCard";
	private static final String REGISTER_SHAKE_LISTENER = "registerShakeListener";
	private static final String UNREGISTER_SHAKE_LISTENER = "unregisterShakeListener";

	private boolean mIsEnableShakeListener = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base fragment supplies the title bar and mContentView; the mine layout is inflated
		// detached and then added into mContentView, and the base view is what gets returned.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		mMineLayout = (ViewGroup) inflater.inflate(R.layout.mine_layout, container, false);
		mContentView.addView(mMineLayout);

		// 进入界面置为true, 重新检查更新设备数据状态
		MyApplication.getInstance().setUpdateStatus(true);

		initUI();
		return view;
	}

	private void initUI() {
		// title 
		mTitleTv.setText(R.string.kMainTagMine);
		mLeftBtn.setVisibility(View.INVISIBLE);
		mRightBtn.setBackgroundResource(R.drawable.device_more_selector);
		// 默认没有设备需要隐藏此按钮
		mRightBtn.setVisibility(View.INVISIBLE);
		mRightBtn.setOnClickListener(this);

		mRefreshRootView = (PullToRefreshScrollView) mMineLayout.findViewById(R.id.refresh_root);
		// The flag is set here on the main thread and reset in the task's onPostExecute, so
		// repeated pulls during a fetch start no extra tasks.
		mRefreshRootView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView,
					boolean headerOrFooter) {
				// 防止频繁刷新设备
				if (!mIsRefresh) {
					mIsRefresh = true;
					new UpdateDevicesWithServer().executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
				}
			}
		});
		// Only the header gets a loading layout; the footer gets null, which matches the
		// PULL_FROM_START mode set below.
		mRefreshRootView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
			@Override
			public LoadingLayout create(Context context, boolean headerOrFooter,
					PullToRefreshBase.Orientation orientation) {
				if (headerOrFooter) {
					return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
				}
				return null;
			}
		});
		// 只支持下拉更新
		mRefreshRootView.setMode(IPullToRefresh.Mode.PULL_FROM_START);

		mNoDeviceMaskView = (RelativeLayout) mMineLayout.findViewById(R.id.no_device_mask_view);
		mNoDeviceMaskView.setVisibility(View.GONE);
		// The mask is sized to the screen height minus 125dp rounded to pixels, e.g. density 2.0
		// and 1920px gives 1920 - (int)(250 + 0.5) = 1670px.
		float displayDensity = mCtx.getResources().getDisplayMetrics().density;
		int myDisplayHeight = mCtx.getResources().getDisplayMetrics().heightPixels -
				(int) (125 * displayDensity + 0.5f);
		mNoDeviceMaskView.getLayoutParams().height = myDisplayHeight;
		mAddDeviceBtn = (Button) mMineLayout.findViewById(R.id.add_device_button);
		mAddDeviceBtn.setOnClickListener(this);

		mDeviceRootView = (LinearLayout) mMineLayout.findViewById(R.id.device_root_view);
		mDeviceRootView.setVisibility(View.INVISIBLE);
		mSceneStatusLayout = (RelativeLayout) mMineLayout.findViewById(R.id.scene_status_layout);
		mSceneConfigBtn = (Button) mMineLayout.findViewById(R.id.scene_config_btn);
		mSceneConfigBtn.setOnClickListener(this);

		mPanicButtonDetectorTextView = (TextView) mMineLayout.findViewById(R.id.my_help_textview);
		mMagneticContactDetectorTextView = (TextView) mMineLayout.findViewById(R.id.my_magnetic_contact_textview);
		mSmokeDetectorTextView = (TextView) mMineLayout.findViewById(R.id.my_smoke_textview);
		mWaterDetectorTextView = (TextView) mMineLayout.findViewById(R.id.my_water_textview);
		mRayDetectorTextView = (TextView) mMineLayout.findViewById(R.id.my_ray_textview);
		mGasDetectorTextView = (TextView) mMineLayout.findViewById(R.id.my_gas_textview);
		mLockDetectorTextView = (TextView) mMineLayout.findViewById(R.id.my_lock_textview);
		
		mDeployStatusTextView = (TextView) mMineLayout.findViewById(R.id.deploy_status_textview);

		mFunctionGridView = (CustomGridView) mMineLayout.findViewById(R.id.function_gv);
		mFunctionGridView.setFocusable(false);
		mAdapter = new FunctionItemGridViewAdapter(mCtx, mDataList);
		mFunctionGridView.setAdapter(mAdapter);
		mFunctionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A disabled lock slot (no lock bound to it) ignores taps silently, before any
				// online check.
				Object item = mAdapter.getItem(position);
				if (item instanceof SmartLockItem) {
					SmartLockItem smartLockItem = (SmartLockItem) item;
					if (!smartLockItem.isEnable()) {
						return;
					}
				}

				// Cameras and Bluetooth unlock work even when the indoor device is offline; every
				// other item needs it online and shows a toast otherwise.
				if (!(item instanceof OBLATIXCamera)
						&& !(item instanceof BluetoothUnlockItem) 
						&& !mIndoorDevice.isOnline()) {
					UIUtils.showToast(getActivity(),
							getString(R.string.kErrorP2PDeviceNotOnline));
					return;
				}

				if (item instanceof LiftControlItem) {
					// The wait dialog is shown on the main thread and dismissed in onPostExecute;
					// the lift command itself runs on the limited executor.
					final AlertDialog showWaitDialog = UIUtils.showWaitDialog(
							getActivity(), false, false);
					new AsyncTask<Void, Void, Boolean>() {
						@Override
						protected Boolean doInBackground(Void... params) {
							boolean result = InstantSignalBusiness.getInstance()
									.liftControl(mIndoorDevice);
							return result;
						}

						@Override
						protected void onPostExecute(Boolean result) {
							// Dismissed before the isAdded check so the dialog never stays up
							// after the fragment detaches.
							showWaitDialog.dismiss();
							// A fragment detached meanwhile has no activity for the toast or its text.
							if (!isAdded()) {
								return;
							}
							if (!result) {
								UIUtils.showToast(getActivity(),
										getString(R.string.kLiftControlFailed));
							} else {
								UIUtils.showToast(getActivity(),
										getString(R.string.kLiftControlSuccess));
							}
						}
					}.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
				} else if (item instanceof CallCenterItem) {
					Intent intent = new Intent(mCtx, CallCenterActivity.class);
					mCtx.startActivity(intent);
				} else if (item instanceof SmartLockItem) {
					SmartLockItem smartLockItem = (SmartLockItem) item;
					// The lock id read in updateData is passed on, with the unlock_verify mode, so
					// the password screen knows which lock to open.
					int lockId = smartLockItem.getLockId();
					Intent intent = new Intent(mCtx, PasswordVerifyActivity.class);
					intent.putExtra("verify_type", "unlock_verify");
					intent.putExtra("lock_id", lockId);
					mCtx.startActivity(intent);
				} else if (item instanceof TwoDimensionConfigItem) {
					Intent intent = new Intent(mCtx, TwoDimensionUnlockConfigActivity.class);
					mCtx.startActivity(intent);
				} else if (item instanceof BluetoothUnlockItem) {
					MyApplication.getInstance().handleBluetoothUnlock(getActivity());
					
				} else {
					// Anything not matched above is cast to OBLATIXCamera. updateData only adds the
					// listed item classes plus cameras, so a new item type needs its own branch
					// before this cast or it throws ClassCastException.
					OBLATIXCamera camera = (OBLATIXCamera) item;
					Intent intent = new Intent(mCtx,
							OutDoorOrCameraViewActivity.class);
					intent.putExtra("device_serial",
							camera.getDeviceSerial());
					intent.putExtra("channel_no",
							camera.getLiveViewChannelNo());
					mCtx.startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Registers the shake-to-unlock listener against the current activity each time the
		// fragment resumes; onStop and onHiddenChanged undo it.
		MyApplication.getInstance().setUnlockShakeListener(true, getActivity());
		// When the update flag is set, the stale content is hidden and the flag is cleared before
		// the refresh view starts refreshing, so a concurrent resume does not start the same work
		// twice.
		if (MyApplication.getInstance().isNeedUpdate()) {
			// 判断是否需要更新数据
			mRightBtn.setVisibility(View.INVISIBLE);
            mNoDeviceMaskView.setVisibility(View.INVISIBLE);
            mDeviceRootView.setVisibility(View.INVISIBLE);

            // 置为已更新, 如果有并发调用时不再重复调用
            MyApplication.getInstance().setUpdateStatus(false);
            mRefreshRootView.setRefreshing(true);
		} else if (!mIsRefresh) {
			// 可能会有主动下拉刷新操作，更新界面操作在刷新完成后再更新数据和界面
			// 防止resume时重复获取设备数据
			updateData();
			updateView();
		}
	}

	/**
	 * Rebuilds the grid from cached data in a fixed order: lift control, two lock slots, 2D
	 * config, Bluetooth unlock, then every live-view camera of every OBLATIX device. With no indoor
	 * device the list stays empty, even if cameras exist.
	 */
	private void updateData() {
		mDataList.clear();
		ArrayList<OBLATIXDevice> deviceList = OBLATIXDeviceManager.getInstance().getAllDeviceWithClone();
		mIndoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
		if (mIndoorDevice != null) {
			mDataList.add(new LiftControlItem());
			// 智能锁1
			SmartLockItem smartLockItem1 = new SmartLockItem(false,
					getString(R.string.kSmartLock1));
			smartLockItem1.setIndex(0);
			SmartLockItem smartLockItem2 = new SmartLockItem(false,
					getString(R.string.kSmartLock2));
			smartLockItem2.setIndex(1);
			ArrayList<SmartLock> smartLockList = mIndoorDevice
					.getAllSmartLockWithClone();
			// Lock slots map positionally to the first two cloned locks. With one lock, slot 1 is
			// enabled with that lock's name and id while slot 2 stays disabled but gets the
			// generic kSmartLock label; with none, both stay disabled under kSmartLock1 and
			// kSmartLock2.
			SmartLock smartLock1 = (smartLockList.size() >= 1 ? smartLockList
					.get(0) : null);
			SmartLock smartLock2 = (smartLockList.size() >= 2 ? smartLockList
					.get(1) : null);
			if (smartLock1 != null) {
				smartLockItem1.setEnableStatus(true);
				smartLockItem1.setLockName(smartLock1.getLockName());
				smartLockItem1.setLockId(smartLock1.getLockId());

				smartLockItem2.setLockName(getString(R.string.kSmartLock));
			}
			if (smartLock2 != null) {
				smartLockItem2.setEnableStatus(true);
				smartLockItem2.setLockName(smartLock2.getLockName());
				smartLockItem2.setLockId(smartLock2.getLockId());
			}
			mDataList.add(smartLockItem1);
			mDataList.add(smartLockItem2);
			mDataList.add(new TwoDimensionConfigItem());
			mDataList.add(new BluetoothUnlockItem());

			// Cameras follow the five fixed items, so grid positions 0 to 4 are always lift, lock
			// 1, lock 2, 2D config and Bluetooth, and position 5 onward are cameras in device
			// order.
			for (OBLATIXDevice device : deviceList) {
				ArrayList<OBLATIXCamera> cameraList = device
						.getAllLiveViewCameraWithClone();
				if (!cameraList.isEmpty()) {
					mDataList.addAll(cameraList);
				}
			}
		}
	}
	
	/**
	 * Reads only fields set by updateData, so it must run after updateData to show the current
	 * device state.
	 */
	private void updateView() {
		mAdapter.notifyDataSetChanged();
		if (mIndoorDevice == null) {
			mNoDeviceMaskView.setVisibility(View.VISIBLE);
			mRightBtn.setVisibility(View.INVISIBLE);
			mDeviceRootView.setVisibility(View.GONE);
		} else {
			mNoDeviceMaskView.setVisibility(View.GONE);
			mRightBtn.setVisibility(View.VISIBLE);
			mDeviceRootView.setVisibility(View.VISIBLE);
		}
		
		if (mIndoorDevice != null) {
			// Any scene type other than home, sleep or outdoor falls through to the custom
			// background and button.
			if (mIndoorDevice.getSceneType() == ConfigConstant.SCENE_TYPE.SCENE_HOME) {
				mSceneStatusLayout.setBackgroundResource(R.drawable.my_home_bg);
				mSceneConfigBtn.setBackgroundResource(R.drawable.my_home_btn);
			} else if (mIndoorDevice.getSceneType() == ConfigConstant.SCENE_TYPE.SCENE_SLEEP) {
				mSceneStatusLayout.setBackgroundResource(R.drawable.my_sleep_bg);
				mSceneConfigBtn.setBackgroundResource(R.drawable.my_sleep_btn);
			} else if (mIndoorDevice.getSceneType() == ConfigConstant.SCENE_TYPE.SCENE_OUTDOOR) {
				mSceneStatusLayout.setBackgroundResource(R.drawable.my_outdoor_bg);
				mSceneConfigBtn.setBackgroundResource(R.drawable.my_outdoor_btn);
			} else {
				mSceneStatusLayout.setBackgroundResource(R.drawable.my_custom_bg);
				mSceneConfigBtn.setBackgroundResource(R.drawable.my_custom_btn);
			}
			
			// Each detector label is visible only while a defence area with that detector type is
			// deployed on the indoor device.
			if (mIndoorDevice.isDeployDefenceAreaWithDetectorType(DeployConstant.DETECTOR_TYPE.PANIC_BUTTON)) {
				mPanicButtonDetectorTextView.setVisibility(View.VISIBLE);
			} else {
				mPanicButtonDetectorTextView.setVisibility(View.GONE);
			}
			
			if (mIndoorDevice.isDeployDefenceAreaWithDetectorType(DeployConstant.DETECTOR_TYPE.MAGNETIC_CONTACT)) {
				mMagneticContactDetectorTextView.setVisibility(View.VISIBLE);
			} else {
				mMagneticContactDetectorTextView.setVisibility(View.GONE);
			}
			
			if (mIndoorDevice.isDeployDefenceAreaWithDetectorType(DeployConstant.DETECTOR_TYPE.SMOKE_DETECTOR)) {
				mSmokeDetectorTextView.setVisibility(View.VISIBLE);
			} else {
				mSmokeDetectorTextView.setVisibility(View.GONE);
			}

			// One label stands for both active and passive infrared detectors, shown if either is
			// deployed.
			if (mIndoorDevice.isDeployDefenceAreaWithDetectorType(DeployConstant.DETECTOR_TYPE.ACTIVE_INFRARED_DETECTOR) 
					|| mIndoorDevice.isDeployDefenceAreaWithDetectorType(DeployConstant.DETECTOR_TYPE.PASSIVE_INFRARED_DETECTOR)) {
				mRayDetectorTextView.setVisibility(View.VISIBLE);
			} else {
				mRayDetectorTextView.setVisibility(View.GONE);
			}
			
			if (mIndoorDevice.isDeployDefenceAreaWithDetectorType(DeployConstant.DETECTOR_TYPE.GAS_DETECTOR)) {
				mGasDetectorTextView.setVisibility(View.VISIBLE);
			} else {
				mGasDetectorTextView.setVisibility(View.GONE);
			}
			
			if (mIndoorDevice.isDeployDefenceAreaWithDetectorType(DeployConstant.DETECTOR_TYPE.WATER_DETECTOR)) {
				mWaterDetectorTextView.setVisibility(View.VISIBLE);
			} else {
				mWaterDetectorTextView.setVisibility(View.GONE);
			}
			
			if (mIndoorDevice.isDeployDefenceAreaWithDetectorType(DeployConstant.DETECTOR_TYPE.LOCK_DETECTOR)) {
				mLockDetectorTextView.setVisibility(View.VISIBLE);
			} else {
				mLockDetectorTextView.setVisibility(View.GONE);
			}
			
			// The status text reads only the device's overall deploy flag, independent of the
			// per-detector labels above.
			if (!mIndoorDevice.isDeploy()) {
				mDeployStatusTextView.setText(getString(R.string.kDisarmingStatus));
			} else {
				mDeployStatusTextView.setText(getString(R.string.kDeployStatus));
			}
		}
	}

	/**
	 * result and errorCode are written in doInBackground and read in onPostExecute, relying on
	 * AsyncTask's ordering between those two calls.
	 */
	class UpdateDevicesWithServer extends AsyncTask<Void, Void, Void> {
		boolean result = false;
		int errorCode = 0;

		@Override
		protected Void doInBackground(Void... params) {
			// 首先获取设备列表，然后再获取每个设备的信息
			result = OBLATIXAccountDeviceBusiness.getInstance().getAllDeviceWithServer();
			// On failure the application update flag is set back to true, so the next onResume
			// starts another refresh instead of trusting the cache.
			if (!result) {
				errorCode = ErrorsManager.getInstance().getLastError();
				// 异常情况下，将标志位置为true，通知更新数据
				MyApplication.getInstance().setUpdateStatus(true);
			} else {
				// Assigned on the worker thread; on success onPostExecute calls updateData, which
				// reloads mIndoorDevice from the cache on the main thread.
				mIndoorDevice = IndoorDeviceBusiness.getInstance().queryIndoorDevice();
				// Per-device details are fetched only when an indoor device was found, after the
				// device list succeeded.
				if (mIndoorDevice != null) {
					IndoorDeviceBusiness.getInstance().getAllIndoorDeviceInfo();
				}
				// 正常情况将标志位置为false
				MyApplication.getInstance().setUpdateStatus(false);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void param) {
			// The refresh view and flag are reset before the isAdded check, so a fragment detached
			// mid-fetch can still refresh after it is attached again.
			mRefreshRootView.onRefreshComplete();
			mIsRefresh = false;
			if (!isAdded()) {
				return;
			}
			if (!result) {
				// Error code 5600 shows the error manager's own message; every other failure shows
				// the generic device-list failure text.
				if (errorCode == 5600) {
					UIUtils.showToast(getActivity(), ErrorsManager.getInstance()
							.getErrorString(errorCode));
				} else {
					UIUtils.showToast(getActivity(),
							getString(R.string.kGetDeviceListFailed));
				}
			} else {
				updateData();
				updateView();
				// 判断当前设备的状态，是否在线等，给出相应的提示信息
				if (mIndoorDevice != null) {
					if (!mIndoorDevice.isOnline()) {
						UIUtils.showToast(getActivity(),
								getString(R.string.kErrorP2PDeviceNotOnline));
					} else {
						// A negative user id on an online device is reported with the same message
						// as a failed device-list fetch.
						if (mIndoorDevice.getUserId() < 0) {
							UIUtils.showToast(getActivity(),
									getString(R.string.kGetDeviceListFailed));
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by identity, since this fragment is the single listener for the
		// title's right button, the add button and the scene button.
		if (v == mRightBtn) {
			// 设备管理
			Intent intent = new Intent(mCtx, DeviceManageActivity.class);
			startActivity(intent);
		} else if (v == mAddDeviceBtn) {
			// 添加设备
			gotoTwoDimensionCapture();
		} else if (v == mSceneConfigBtn) {
			// 场景配置
			if (!mIndoorDevice.isOnline()) {
				UIUtils.showToast(getActivity(),
						getString(R.string.kErrorP2PDeviceNotOnline));
				return;
			}
			Intent intent = new Intent(mCtx, SceneConfigActivity.class);
			mCtx.startActivity(intent);
		}
	}

	// 类型：我的求助
	public class CallCenterItem {
	}

	// 类型：我的电梯
	public class LiftControlItem {
	}

	/**
	 * Grid model for one lock slot; updateData creates two, each starting disabled, and enables a
	 * slot only when a matching SmartLock exists.
	 */
	public class SmartLockItem {
		/**
		 * The enable flag and name given here are defaults that updateData overwrites once a lock
		 * is bound to the slot.
		 */
		public SmartLockItem(boolean isEnable, String lockName) {
			mIsEnable = isEnable;
			mLockName = lockName;
		}

		private boolean mIsEnable;
		private String mLockName;
		private int mIndex; // 索引
		private int mLockId; // 智能锁Id

		public boolean isEnable() {
			return mIsEnable;
		}

		public void setEnableStatus(boolean isEnable) {
			this.mIsEnable = isEnable;
		}

		public int getIndex() {
			return mIndex;
		}

		public void setIndex(int index) {
			mIndex = index;
		}

		public String getLockName() {
			return mLockName;
		}

		public void setLockName(String lockName) {
			this.mLockName = lockName;
		}

		public int getLockId() {
			return mLockId;
		}

		public void setLockId(int lockId) {
			this.mLockId = lockId;
		}
	}

	// 类型：双向开锁
	public class TwoDimensionConfigItem {
	}

	// 类型：蓝牙开锁
	public class BluetoothUnlockItem {
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// As a shown or hidden fragment, onResume is not called on switching back, so the shake
		// listener is registered on show and cleared, with a null activity, on hide.
		if (!hidden) {
			MyApplication.getInstance().setUnlockShakeListener(true, getActivity());
		} else {
			MyApplication.getInstance().setUnlockShakeListener(false, null);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Clears the listener when the fragment stops, so shakes are not handled while it is off
		// screen.
		MyApplication.getInstance().setUnlockShakeListener(false, null);
	}

	private void gotoTwoDimensionCapture() {
		// The capture screen is started through mCtx rather than the fragment, so any result it
		// produces is not delivered to this fragment.
		Intent intent = new Intent(mCtx, CaptureActivity.class);
		// Opens the scanner in OBLATIX device QR mode to add a device.
		intent.putExtra("scan_device_qrcode_type", "OBLATIX");
		mCtx.startActivity(intent);
	}
}
