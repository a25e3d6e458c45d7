/*
 * Shows live video from one camera channel on a SurfaceView and lets the user switch to any
 * live-view camera of any known device through a grid. It also toggles landscape full screen and,
 * for an IndoorDevice, offers a door unlock and a 60-second countdown that ends playback. Start
 * and stop requests are wrapped in StartLiveViewAsyncTask and StopLiveViewAsyncTask and handed to
 * LiveViewInvoker. When a task finishes, it drops the head of the invoker's command list and runs
 * the next command, so start and stop calls run one after another. mCamera, mDevice, mIsPlaying,
 * mIsLandscapeFullScreen and mTimer are shared by the UI callbacks and the task callbacks. The
 * orientation listener is switched on only after playback succeeds.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.business.play.LiveViewCommand;
import com.dalsabex.visualintercom.business.play.LiveViewInvoker;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.component.CustomSurfaceView;
import com.dalsabex.visualintercom.utils.AppLog;
import com.dalsabex.visualintercom.utils.NetStatusUtil;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles its own clicks, and receives the delayed messages of mHandler through the
 * Handler.Callback interface.
 */
public class OutDoorOrCameraViewActivity extends BaseActivity implements View.OnClickListener,Handler.Callback{
	/**tag*/
	private static final String TAG = "OutDoorOrCameraViewActivity"; 
	
	/**设备列表数据*/
	private final ArrayList<Object> mDataList = new ArrayList<Object>();	
	/**门口机列表Adapter*/
	private DeviceGridViewAdapter mAdapter;

	/**设备*/
	private OBLATIXDevice mDevice;
	/**通道*/
	private OBLATIXCamera mCamera;

	/**定时器*/
	private Timer mTimer = null;
	/**倒计时计数器*/
	private int mCount = 60;

	/**播放设备序列号*/
	private String mDeviceSerial = "";
	/**播放设备通道号*/
	private int mCameraNo = -1;  

	/**播放状态*/
	private boolean mIsPlaying = false;

	/**旋转方向变量*/
	private int mStartRotation = -2;
	/**
	 * Delay in milliseconds before ENABLE_ORIENTATION_LISTENER is delivered after a manual switch
	 * between full screen and normal screen.
	 */
	private static final int DELAY_RESPOND_ORIENTATION_TIME = 1000;
	/**
	 * Only message code that handleMessage acts on; it re-enables the orientation listener with a
	 * fresh baseline.
	 */
	private static final int ENABLE_ORIENTATION_LISTENER = 1;

	/**屏幕宽度*/
	private int mScreenWidth = 0;
	/**是否全屏标识符*/
	private boolean mIsLandscapeFullScreen = false;

	/**实况窗口*/
	private FrameLayout mLiveWindow;

	/**退出全屏按钮*/
	private ImageView mNormalScreenImageView;

	/**surfaceview*/
	private CustomSurfaceView mSurfaceView;
	/**
	 * Passed to camera.startLiveView on a background thread, so it must be set in initUI before
	 * any start task runs.
	 */
	private SurfaceHolder mSurfaceHolder;

	/**进度条*/
	private ProgressBar mProgressBar;
	/**开始实况图片*/
	private ImageView mPlayIv;
	/**全屏按钮*/
	private ImageView mFullScreenImageView;
	/**开锁图片*/
	private ImageView mUnlockDoorIv;

	/**倒计时*/
	private TextView mCountdownTextView;
	/**倒计时Layout*/
	private LinearLayout mCountdownLinearLayout;

	/**通道列表*/
	private GridView mPlayDeviceListView;

	/**全屏-标题栏*/
	private LinearLayout mFullScreenToolBarLayout;
	/**全屏-标题*/
	private TextView mFullScreenTitle;

	/**弹出dialog*/
	private AlertDialog mInputDialog;
	/**
	 * Built lazily by createNoticeDialog and reused afterwards; each reuse only replaces its
	 * message.
	 */
	private AlertDialog mNoticeDialog;

	/**屏幕方向监听*/
	private OrientationEventListener mOrientationListener;

	/**
	 * Created while the activity is constructed, so it binds to the main looper, and its callbacks
	 * and posted runnables run on the UI thread.
	 */
	private Handler mHandler = new Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: initData must fill mDataList, mDevice and mCamera before initUI reads
		// them, and initUI must run after setContentView so findViewById can find the views.
		setContentView(R.layout.out_door_liveview_layout);		

		// 初始化数据
		initData();

		// 初始化界面元素
		initUI();

		// 初始化传感器
		initOrientationListener();
	}

	/**
	 * Skips all work once the activity is finishing, so a delayed message cannot re-enable the
	 * listener on a closing screen. Returning false still lets Handler.handleMessage run.
	 */
	@Override
	public boolean handleMessage(final Message msg) {
		if (!isFinishing()) {
			switch (msg.what) {
			case ENABLE_ORIENTATION_LISTENER:
				// -2 is the "no baseline" marker, so the next sensor reading becomes the new
				// starting angle.
				mStartRotation = -2;
				mOrientationListener.enable();
				break;
			default:
				break;
			}
		}	
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Keeps the display awake while video may play; onPause undoes this.
		MyApplication.getInstance().keepScreenOn();
		MyApplication.getInstance().cancelLockScreen();

		// 倒计时隐藏
		mCountdownLinearLayout.setVisibility(View.INVISIBLE);

		// Off Wi-Fi, the isShowToast flag decides the first resume: the flag is cleared, the play
		// button is shown and a warning toast appears instead of playback. On the next resume the
		// flag is false, so playback starts automatically after 200 ms.
		if (!NetStatusUtil.isWifiConnect()) {
			if (MyApplication.getInstance().isShowToast()) {
				MyApplication.getInstance().setShowToastStatus(false);

				// 同步更新界面元素
				mProgressBar.setVisibility(View.INVISIBLE);
				mPlayIv.setVisibility(View.VISIBLE);

				UIUtils.showToast(OutDoorOrCameraViewActivity.this, getString(R.string.kStartLiveViewWithNotWifiNetwork));
			} else {
				// Posted rather than called directly, so startLiveView runs on the main thread 200
				// ms after onResume returns.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {						
						startLiveView("");
					}
				}, 200);
				
			}						
		} else {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {						
					startLiveView("");
				}
			}, 200);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// 中断屏幕常亮
		MyApplication.getInstance().cancelKeepScreenOn();

		// Stops without the view update; stopLiveView always clears mIsPlaying, even when no stop
		// command is needed.
		if (mSurfaceView != null) {
			stopLiveView(false);
		}		
	}

	/**
	 * @none
	 * @brief 初始化数据
	 * 获取选中的设备SerialNo和ChannelNo
	 */ 
	private void initData() {
		// A missing "channel_no" extra gives channel 0, and a missing "device_serial" extra gives
		// null, which replaces the empty-string default.
		Intent intent = getIntent();
		if (intent != null) {
			mDeviceSerial = intent.getStringExtra("device_serial");
			mCameraNo = intent.getIntExtra("channel_no", 0);
		}
		// Holds only OBLATIXCamera entries; the item click casts each one. Devices with no live view
		// cameras add nothing.
		mDataList.clear();

		// 拷贝全部设备
		ArrayList<OBLATIXDevice> deviceList = OBLATIXDeviceManager.getInstance().getAllDeviceWithClone();		
		// Flattens every device's live-view cameras into one list, keeping device order; the grid
		// positions index straight into this list.
		for (OBLATIXDevice device : deviceList)
		{
			ArrayList<OBLATIXCamera> cameraList = device.getAllLiveViewCameraWithClone();
			if (cameraList.isEmpty())
			{
				continue;				
			}
			mDataList.addAll(cameraList);						
		}

		// 获取选中的设备
		mDevice = OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(mDeviceSerial);		

		// 获取选中的通道
		mCamera = mDevice.queryLiveViewCameraByChannelNo(mCameraNo);

		// 获取默认屏幕信息
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Read once at startup; resetLayout later uses this stored width, not the current one, to
		// size the portrait video area.
		mScreenWidth = wm.getDefaultDisplay().getWidth();

	}

	/**
	 * @none
	 * @brief 初始化界面元素
	 */ 
	private void initUI() {
		// mLeftBtn, mRightBtn, mTitleTv and mTitleBarLayout come from BaseActivity.
		mLeftBtn.setOnClickListener(this);

		// 隐藏右侧按钮
		mRightBtn.setVisibility(View.INVISIBLE);

		// 更新标题栏
		mTitleTv.setText(mCamera.getLiveViewCameraName());

		// 实况窗口
		mLiveWindow = (FrameLayout) this.findViewById(R.id.live_window);

		// surfaceview
		mSurfaceView = (CustomSurfaceView) this.findViewById(R.id.window_surfaceview);
		DisplayMetrics metric = this.getResources().getDisplayMetrics();
		int width = metric.widthPixels;
		ViewGroup.LayoutParams surfaceViewLayoutParams = mSurfaceView.getLayoutParams();
		// Portrait video height is 80% of the width; for example, a 1080 px wide screen gives 1080
		// * 8 / 10 = 864 px.
		surfaceViewLayoutParams.height = (int) (width * 8.0 / 10.0);
		mSurfaceView.setLayoutParams(surfaceViewLayoutParams);

		mSurfaceHolder = mSurfaceView.getHolder();		

		// 进度条
		mProgressBar = (ProgressBar) findViewById(R.id.window_progressbar);

		// 开始播放按钮	
		mPlayIv = (ImageView) findViewById(R.id.window_play_iv);
		mPlayIv.setOnClickListener(this);		

		// 全屏按钮		
		mFullScreenImageView = (ImageView) findViewById(R.id.full_screen_imageview);
		mFullScreenImageView.setVisibility(View.INVISIBLE);
		mFullScreenImageView.setOnClickListener(this);

		// 倒计时
		mCountdownLinearLayout = (LinearLayout) findViewById(R.id.live_countdown_layout);
		mCountdownTextView = (TextView) findViewById(R.id.live_countdown_textview);

		// 开锁按钮
		mUnlockDoorIv = (ImageView) findViewById(R.id.unlock_imageview);
		mUnlockDoorIv.setOnClickListener(this);
		// Unlock is offered only for IndoorDevice; onClick relies on this when it casts mDevice.
		if (mDevice instanceof IndoorDevice) {
			mUnlockDoorIv.setVisibility(View.VISIBLE);
		} else {
			mUnlockDoorIv.setVisibility(View.GONE);
		}		

		// 通道列表
		mPlayDeviceListView = (GridView) findViewById(R.id.play_device_listview);		
		// With zero or one camera, the grid is hidden but keeps its space (INVISIBLE, not GONE).
		if (mDataList.size() <= 1) {
			mPlayDeviceListView.setVisibility(View.INVISIBLE);
		} else {
			mPlayDeviceListView.setVisibility(View.VISIBLE);
		}
		// 通道列表
		mAdapter = new DeviceGridViewAdapter(this, mDataList);
		// The adapter keeps the selected serial and channel; the item click compares against these
		// values to detect a real change of selection.
		mAdapter.setSelectCameraInfo(mDeviceSerial, mCameraNo);
		mPlayDeviceListView.setAdapter(mAdapter);
		mPlayDeviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				OBLATIXCamera camera = (OBLATIXCamera) mDataList.get(position);
				String deviceSerial = camera.getDeviceSerial();
				int cameraNo = camera.getLiveViewChannelNo();

				// Tapping the camera that is already selected does nothing. The old stream is
				// stopped before mCamera is replaced, because stopLiveView reads mCamera to decide
				// what to stop.
				if (!deviceSerial.equals(mAdapter.getDeviceSerial()) || cameraNo != mAdapter.getCameraNo()) {
					// 更新数据
					mAdapter.setSelectCameraInfo(deviceSerial, cameraNo);
					mAdapter.notifyDataSetChanged();

					// 停止播放
					stopLiveView(false);

					// 重新设置参数并播放
					mCamera = camera;
					mDevice = OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(mCamera.getDeviceSerial());

					// 标题
					mTitleTv.setText(mCamera.getLiveViewCameraName());
					// mFullScreenTitle is assigned later in initUI, but this listener only runs on
					// a user tap, after initUI has finished.
					mFullScreenTitle.setText(mCamera.getLiveViewCameraName());

					// 开锁按钮
					if (mDevice instanceof IndoorDevice) {
						mUnlockDoorIv.setVisibility(View.VISIBLE);
					} else {
						mUnlockDoorIv.setVisibility(View.GONE);
					}

					// Unlike onResume, this branch does not clear the isShowToast flag. While that
					// flag stays set off Wi-Fi, every switch shows the warning and leaves playback
					// to the play button.
					if (!NetStatusUtil.isWifiConnect()) {
						if (MyApplication.getInstance().isShowToast()) {
							// 同步更新界面元素
							mProgressBar.setVisibility(View.INVISIBLE);
							mPlayIv.setVisibility(View.VISIBLE);
							
							UIUtils.showToast(OutDoorOrCameraViewActivity.this, getString(R.string.kStartLiveViewWithNotWifiNetwork));
						} else {
							startLiveView("");
						}						
					} else {
						startLiveView("");
					}						
				}
			}
		});

		// 全屏编辑布局
		mFullScreenToolBarLayout = (LinearLayout) findViewById(R.id.full_screen_toolbar_layout);
		// The full-screen toolbar stays hidden until resetLayout enters landscape full screen.
		mFullScreenToolBarLayout.setVisibility(View.GONE);

		// 全屏-标题
		mFullScreenTitle = (TextView) this.findViewById(R.id.full_screen_title);
		mFullScreenTitle.setText(mCamera.getLiveViewCameraName());

		// 全屏按钮-普通模式	
		mNormalScreenImageView = (ImageView) findViewById(R.id.normal_screen_imageview);
		// Shown only once handleLiveViewSuccess runs, and hidden again when a stop task begins.
		mNormalScreenImageView.setVisibility(View.INVISIBLE);
		mNormalScreenImageView.setOnClickListener(this);
	}

	/**
	 * @none
	 * @brief 监听屏幕的旋转,旋转超过30度后交由传感器决定屏幕方向
	 */ 
	private final void initOrientationListener() {
		// Takes the first reading as the baseline and folds the difference into 0 to 180 degrees.
		// For example, with baseline 350 a reading of 20 gives 330, folded to 30, which does not
		// trigger; a reading of 25 folds to 35, so rotation is handed to the sensor and the
		// listener turns itself off.
		mOrientationListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int rotation) {

				if (mStartRotation == -2) {
					mStartRotation = rotation;
				}

				// 比较角度
				int r = Math.abs(mStartRotation - rotation);

				// 180度差
				r = r > 180 ? 360 - r : r;
				if (r > 30) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
					disable();
				}
			}
		};

		// 默认关闭监听,播放成功后再开启
		mOrientationListener.disable();
	}


	/**
	 * Keeps mIsLandscapeFullScreen in step with the real orientation after a sensor-driven
	 * rotation, and calls resetLayout only when the state actually flips.
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (isLandScape()) {
			if (!mIsLandscapeFullScreen) {
				mIsLandscapeFullScreen = true;
				resetLayout();
			}			
		} else {
			if (mIsLandscapeFullScreen) {
				mIsLandscapeFullScreen = false;
				resetLayout();
			}
		}
	}

	/**
	 * @none
	 * @brief 当前是否是横向
	 * @return 当前横向返回true,否则false
	 */ 
	public boolean isLandScape() {
		// Any orientation other than portrait or landscape counts as not landscape.
		boolean isLandscape = false;
		int orientation = this.getResources().getConfiguration().orientation;
		switch (orientation) {
		case Configuration.ORIENTATION_PORTRAIT:			
			isLandscape = false;
			break;
		case Configuration.ORIENTATION_LANDSCAPE:	
			isLandscape = true;
			break;
		default:
			break;
		}
		return isLandscape;
	}

	@Override
	public void onClick(View v) {
		if (v == mLeftBtn) {
			finish();
		} else if (v == mPlayIv) {
			// 开始播放			
			startLiveView("");
		} else if (v == mFullScreenImageView) {
			// Forces landscape and rebuilds the layout at once, then re-enables the listener after
			// the delay. If already in full screen, it returns before scheduling anything.
			if (!mIsLandscapeFullScreen) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				mIsLandscapeFullScreen = true;
				resetLayout();
			} else {
				return;
			}
			mHandler.sendEmptyMessageDelayed(ENABLE_ORIENTATION_LISTENER, DELAY_RESPOND_ORIENTATION_TIME);				
		} else if (v == mNormalScreenImageView) {
			if (mIsLandscapeFullScreen) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				mIsLandscapeFullScreen = false;
				resetLayout();
			} else {
				return;
			}
			mHandler.sendEmptyMessageDelayed(ENABLE_ORIENTATION_LISTENER, DELAY_RESPOND_ORIENTATION_TIME);	
		} else if (v == mUnlockDoorIv) {
			// The unlock call runs on MyApplication.LIMITED_TASK_EXECUTOR, off the UI thread. The
			// wait dialog stays up until onPostExecute dismisses it and shows the result toast.
			final AlertDialog waitDialog = UIUtils.showWaitDialog(this, false, false);
			new AsyncTask<Void,Void,Boolean>(){
				int errorCode = 0;

				@Override
				protected Boolean doInBackground(Void... params) {
					// The cast holds only because the unlock button is visible just for an
					// IndoorDevice.
					boolean result = InstantSignalBusiness.getInstance().liveViewUnlock((IndoorDevice)mDevice,mCamera.getLiveViewChannelNo());
					if(!result){
						errorCode = ErrorsManager.getInstance().getLastError();
					}
					return result;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					waitDialog.dismiss();
					if(result){
						UIUtils.showToast(OutDoorOrCameraViewActivity.this,getString(R.string.kUnlockSuccess));	
					}else{
						UIUtils.showToast(OutDoorOrCameraViewActivity.this,getString(R.string.kControlLockFailed));
					}
				}

			}.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
		} 
	}

	@Override
	public void onBackPressed() {
		// In full screen, Back returns to portrait and re-arms the orientation listener instead of
		// closing the screen.
		if (mIsLandscapeFullScreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mIsLandscapeFullScreen = false;
			resetLayout();
			mHandler.sendEmptyMessageDelayed(ENABLE_ORIENTATION_LISTENER, DELAY_RESPOND_ORIENTATION_TIME);				
		} else {			
			finish();
		}	
	}

	/**
	 * @none
	 * @brief 改变屏幕大小
	 */ 
	private void resetLayout() {
		// Full screen hides all controls, including the countdown and grid, and stretches both the
		// live window and the surface to fill the parent.
		if (mIsLandscapeFullScreen) {
			mTitleBarLayout.setVisibility(View.GONE);
			mFullScreenImageView.setVisibility(View.GONE);
			mUnlockDoorIv.setVisibility(View.GONE);
			mCountdownLinearLayout.setVisibility(View.GONE);
			mPlayDeviceListView.setVisibility(View.GONE);
			mFullScreenToolBarLayout.setVisibility(View.VISIBLE);

			// 实况窗口铺满屏幕
			ViewGroup.LayoutParams liveWindowLayoutParams = mLiveWindow.getLayoutParams();
			liveWindowLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
			liveWindowLayoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
			mLiveWindow.setLayoutParams(liveWindowLayoutParams);

			ViewGroup.LayoutParams surfaceViewLayoutParams = mSurfaceView.getLayoutParams();
			surfaceViewLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
			surfaceViewLayoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
			mSurfaceView.setLayoutParams(surfaceViewLayoutParams);
		} else {
			mFullScreenToolBarLayout.setVisibility(View.GONE);
			mTitleBarLayout.setVisibility(View.VISIBLE);
			mFullScreenImageView.setVisibility(View.VISIBLE);

			// Restores unlock only for an IndoorDevice, and the countdown only if a stream is
			// playing; the grid follows the same one-camera rule as initUI.
			if (mDevice instanceof IndoorDevice) {
				mUnlockDoorIv.setVisibility(View.VISIBLE);
				if (mIsPlaying) {
					mCountdownLinearLayout.setVisibility(View.VISIBLE);
				}
			}			
			if (mDataList.size() <= 1) {
				mPlayDeviceListView.setVisibility(View.INVISIBLE);
			} else {
				mPlayDeviceListView.setVisibility(View.VISIBLE);
			}

			// 恢复实况窗口大小
			ViewGroup.LayoutParams liveWindowLayoutParams = mLiveWindow.getLayoutParams();
			liveWindowLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
			liveWindowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mLiveWindow.setLayoutParams(liveWindowLayoutParams);

			ViewGroup.LayoutParams surfaceViewLayoutParams = mSurfaceView.getLayoutParams();
			surfaceViewLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
			// Uses the width stored in initData, so the portrait height matches the initial sizing
			// in initUI only while the width at startup stays correct.
			surfaceViewLayoutParams.height = (int) (mScreenWidth * 8.0 / 10.0);
			mSurfaceView.setLayoutParams(surfaceViewLayoutParams);
		}

	}

	/**
	 * @none
	 * @brief 开始实况
	 * @param verifyCode 设备校验码
	 */ 
	private void startLiveView(final String verifyCode) {
		// The task is not executed here; it is handed to LiveViewInvoker, and the finishing task
		// of the previous command runs the next one in the list.
		StartLiveViewAsyncTask startLiveViewAsyncTask = new StartLiveViewAsyncTask(mCamera.getDeviceSerial(), mCamera.getLiveViewChannelNo(), verifyCode);
		LiveViewInvoker.getInstance().sendStartLiveViewCommand(startLiveViewAsyncTask);
	}

	/**
	 * @none
	 * @brief 停止实况
	 * @param isUpdateView 是否更新界面
	 */ 
	private void stopLiveView(boolean isUpdateView) {
		// A stop is sent only when the camera is neither STOPPING nor IDLE, so repeated calls do
		// not queue duplicate stops.
		mIsPlaying = false;
		if (mCamera.getPlayStatus() != OBLATIXCamera.PLAY_STATUS.STOPPING && mCamera.getPlayStatus() != OBLATIXCamera.PLAY_STATUS.IDLE) {
			StopLiveViewAsyncTask stopLiveViewAsyncTask = new StopLiveViewAsyncTask(mCamera.getDeviceSerial(), mCamera.getLiveViewChannelNo());
			stopLiveViewAsyncTask.setUpdateViewStatus(isUpdateView);
			LiveViewInvoker.getInstance().sendStopLiveViewCommand(stopLiveViewAsyncTask);
		}				
	}

	/**
	 * @none
	 * @brief 开始实况成功
	 */ 
	private void handleLiveViewSuccess() {
		// Marks playback active and starts the orientation listener with a fresh baseline.
		mIsPlaying = true;

		mStartRotation = -2;
		mOrientationListener.enable();

		mFullScreenImageView.setVisibility(View.VISIBLE);
		mNormalScreenImageView.setVisibility(View.VISIBLE);

		mProgressBar.setVisibility(View.INVISIBLE);

		// 倒计时
		if (mDevice instanceof IndoorDevice) {

			if (!mIsLandscapeFullScreen) {
				mCountdownLinearLayout.setVisibility(View.VISIBLE);
			}

			// 倒计时			
			mCount = 60;
			mCountdownTextView.setText("00:60");

			// Any earlier timer is cancelled first, so two countdowns never decrement mCount
			// together.
			if (mTimer != null) {
				mTimer.cancel();
			}
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mCount < 0) {
								return;
							} else {
								String countdownText = String.format("00:%02d", mCount);
								mCountdownTextView.setText(countdownText);
								if (mCount == 0) {
									mCountdownLinearLayout.setVisibility(View.INVISIBLE);
									stopLiveView(true);
								}
								mCount--;
							}	
						}						
					});
				}
			}, 0, 1000);
		}		
	}

	/**
	 * @none
	 * @brief 开始实况失败
	 */ 
	private void handleLiveViewFailed(int errorCode, String deviceName) {
		mProgressBar.setVisibility(View.INVISIBLE);
		mPlayIv.setVisibility(View.VISIBLE);

		// Codes 5600 and 5609 show the error manager's own message, code 101011 opens the
		// verify-code prompt, and any other code shows a generic failure toast with the number
		// appended.
		if (errorCode == 5600 || errorCode == 5609) {
			UIUtils.showToast(this, ErrorsManager.getInstance().getErrorString(errorCode));
		} else if (errorCode == 101011) {
			// The input dialog is built once and reused; only its title is refreshed each time,
			// with the device name of the failing task.
			if (mInputDialog == null) {
				LinearLayout dialogView = (LinearLayout) getLayoutInflater().inflate(
						R.layout.oblatix_device_verifycode_dialog, null);
				final EditText verifyCodeEt = (EditText) dialogView.findViewById(R.id.sp7_device_verifycode_et);

				DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						// An empty code after trimming opens the notice dialog, whose confirm
						// button reopens this prompt; a non-empty code retries playback with it.
						// The field is cleared on every path.
						String verifyCode = verifyCodeEt.getText().toString().trim();
						if (TextUtils.isEmpty(verifyCode)) {	
							String errorStr = OutDoorOrCameraViewActivity.this.getString(R.string.kVerifyCodeError);	
							createNoticeDialog(errorStr).show();
						} else {
							startLiveView(verifyCode);
						}
						verifyCodeEt.setText("");
					}
				};

				DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						verifyCodeEt.setText("");
					}
				};

				DialogInterface.OnCancelListener cancelCameraListener = new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(final DialogInterface dialog) {
						verifyCodeEt.setText("");
					}
				};

				mInputDialog = new AlertDialog.Builder(this)
				.setView(dialogView)
				.setPositiveButton(R.string.kConfirm, confirmListener)
				.setNegativeButton(R.string.kCancel, cancelListener)
				.setOnCancelListener(cancelCameraListener)
				.create();

				mInputDialog.setCanceledOnTouchOutside(false);
			}

			mInputDialog.setTitle(deviceName);
			mInputDialog.show();
		} else {
			// 其他错误
			UIUtils.showToast(this, getString(R.string.kStartLiveViewFailed) + " : " + errorCode);
		}		
	}

	/**
	 * @brief	创建消息提示对话框
	 * @return	消息提示对话框
	 */
	private Dialog createNoticeDialog(String errorStr) {
		// The confirm button reopens mInputDialog, so this dialog is only shown from the
		// verify-code prompt, after mInputDialog has been created.
		if (mNoticeDialog == null) {
			mNoticeDialog = new AlertDialog.Builder(this)
			.setTitle(R.string.kPrompt)
			.setMessage(errorStr)
			.setPositiveButton(R.string.kConfirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mInputDialog.show();
					return ;
				}
			})
			.create();
		} else {
			mNoticeDialog.setMessage(errorStr);
		}
		return mNoticeDialog;
	}

	/**
	 * @ClassName StartLiveViewAsyncTask
	 * @Description 开启直播任务类
	 */
	public class StartLiveViewAsyncTask extends AsyncTask<Void, Void, Boolean> {

		public String getDeviceSerial() {
			return deviceSerial;
		}

		public int getLiveViewChannelNo() {
			return liveViewChannelNo;
		}

		/**
		 * When set, the task still starts the stream but stops it again at once and skips all UI
		 * updates.
		 */
		public void setUndoStatus(final boolean isUndo) {
			this.isUndo = isUndo;
		}

		/**撤消状态*/
		private boolean isUndo = false;

		/**设备序列号*/
		private String deviceSerial = null;

		/**设备通道号*/
		private int liveViewChannelNo = 0;

		/**验证码*/
		private String verifyCode;

		/**失败码*/
		private int errorCode = 0;

		/**设备名称*/
		private String deviceName;

		/**
		 * The device name is looked up on the calling thread so that onPostExecute can title the
		 * verify-code dialog.
		 */
		StartLiveViewAsyncTask(final String deviceSerial, final int liveViewChannelNo, final String verifyCode) {
			this.deviceSerial = deviceSerial;
			this.liveViewChannelNo = liveViewChannelNo;
			this.verifyCode = verifyCode;

			OBLATIXDevice device = OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(deviceSerial);
			deviceName = device.getDeviceName();
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background start: shows the spinner in place of the
			// play button.
			mProgressBar.setVisibility(View.VISIBLE);
			mPlayIv.setVisibility(View.INVISIBLE);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Re-queries the device and camera by the stored serial and channel, so the task acts
			// on the channel it was created for even if the user has since picked another.
			OBLATIXDevice device = OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(deviceSerial);
			OBLATIXCamera camera = device.queryLiveViewCameraByChannelNo(liveViewChannelNo);

			boolean success = camera.startLiveView(verifyCode, 2, mSurfaceHolder);
			if (!success) {
				errorCode = ErrorsManager.getInstance().getLastError();
			}			

			// 已撤消则停止播放
			if (isUndo) {
				camera.stopLiveView();
			}

			return success;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			//从命令队列中删除任务
			ArrayList<LiveViewCommand> commandList = LiveViewInvoker.getInstance().getAllLiveViewCommandWithClone();
			if (!commandList.isEmpty()) {
				LiveViewInvoker.getInstance().removeCommand(commandList.get(0));
			}

			//顺序执行完所有任务
			commandList = LiveViewInvoker.getInstance().getAllLiveViewCommandWithClone();
			if (!commandList.isEmpty()) {
				LiveViewCommand command = commandList.get(0);
				if (command.getCmdType() == LiveViewCommand.CMD_TYPE.START) {
					command.startLiveView();	
				} else {
					command.stopLiveView();							
				}
			}

			// Undone tasks leave the UI alone; otherwise success or failure handling runs after
			// the next command has been started.
			if (!isUndo) {
				if (!result) {
					//开始播放失败
					AppLog.e(TAG, "start liveview failed : " + errorCode);
					handleLiveViewFailed(errorCode, deviceName);
				} else {
					handleLiveViewSuccess();
				}
			}				
		}
	}

	/**
	 * @ClassName StopLiveViewAsyncTask
	 * @Description 停止直播任务类
	 */
	public class StopLiveViewAsyncTask extends AsyncTask<Void, Void, Void> {

		/**
		 * The default isUpdateView of false leaves the play button hidden; only the countdown
		 * expiry passes true.
		 */
		StopLiveViewAsyncTask(final String deviceSerial, final int liveViewChannelNo) {
			this.deviceSerial = deviceSerial;
			this.liveViewChannelNo = liveViewChannelNo;
		}

		public String getDeviceSerial() {
			return deviceSerial;
		}

		public int getLiveViewChannelNo() {
			return liveViewChannelNo;
		}

		public void setUndoStatus(final boolean isUndo) {
			this.isUndo = isUndo;
		}

		public void setUpdateViewStatus(final boolean isUpdateView) {
			this.isUpdateView = isUpdateView;
		}

		/**设备序列号*/
		private String deviceSerial = null;

		/**设备通道号*/
		private int liveViewChannelNo = 0;

		/**撤消状态*/
		private boolean isUndo = false;

		/**更新界面*/
		private boolean isUpdateView = false;

		/**
		 * Runs on the UI thread before the background stop: leaves full screen, disables the
		 * orientation listener, cancels the countdown timer for an IndoorDevice and hides both
		 * screen buttons.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// 退出全屏
			if (mIsLandscapeFullScreen) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				mIsLandscapeFullScreen = false;
				resetLayout();
			}
			// 关闭传感器 
			mOrientationListener.disable();

			if (mDevice instanceof IndoorDevice) {
				if (mTimer != null) {
					mTimer.cancel();
				}
				mCountdownLinearLayout.setVisibility(View.INVISIBLE);	
			}
			mFullScreenImageView.setVisibility(View.INVISIBLE);
			mNormalScreenImageView.setVisibility(View.INVISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Looks up the camera again by serial and channel, like the start task, rather than
			// using the current mCamera.
			OBLATIXDevice device = OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(deviceSerial);
			OBLATIXCamera camera = device.queryLiveViewCameraByChannelNo(liveViewChannelNo);										
			camera.stopLiveView();
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			//从命令队列中删除任务
			ArrayList<LiveViewCommand> commandList = LiveViewInvoker.getInstance().getAllLiveViewCommandWithClone();
			// Same chaining as the start task: the head command is removed, then the next queued
			// start or stop is run.
			if (!commandList.isEmpty()) {
				LiveViewInvoker.getInstance().removeCommand(commandList.get(0));
			}

			//顺序执行完所有任务
			commandList = LiveViewInvoker.getInstance().getAllLiveViewCommandWithClone();
			if (!commandList.isEmpty()) {
				LiveViewCommand command = commandList.get(0);
				if (command.getCmdType() == LiveViewCommand.CMD_TYPE.START) {
					command.startLiveView();	
				} else {
					command.stopLiveView();							
				}
			}

			// Only a stop that asks for a view update and was not undone toggles the surface's
			// visibility off and on and brings back the play button.
			if (!isUndo && isUpdateView) {				
				mSurfaceView.setVisibility(View.INVISIBLE);
				mSurfaceView.setVisibility(View.VISIBLE);
				mPlayIv.setVisibility(View.VISIBLE);	
			}
		}
	}

}
