/*
 * Lets the user edit one defence area's detector type, defence status, alarm type and entry/exit
 * delay times, then sends the result to the indoor device. initData must run before initView: it
 * loads the area at the intent's index and copies its values into the pending fields that initView
 * and updateView read. Every click changes only those pending fields and then calls updateView,
 * which redraws the whole screen from them. The save button builds a fresh DefenceArea from the
 * pending fields and sends it on a background executor. Only after the device call succeeds are
 * the values written back into mDefenceArea and the screen closed.
 */
package com.dalsabex.visualintercom.ui.control.more;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.DeployConstant;
import com.dalsabex.visualintercom.base.constant.DeployConstant.ALARM_TYPE;
import com.dalsabex.visualintercom.base.constant.DeployConstant.DETECTOR_TYPE;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.entity.device.DefenceArea;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

public class DefenceAreaSettingActivity extends BaseActivity implements OnClickListener{

	private LinearLayout mDetectorTypeTitleLayout;
	private TextView mDetectorTypeNameTextView;

	private LinearLayout mDetectorTypeItemsLayout;
	private LinearLayout mDetectorPanicButtonItemLayout;
	private ImageView mDetectorPanicButtonCheckImageView;
	private LinearLayout mDetectorMagneticContactItemLayout;
	private ImageView mDetectorMagneticContactCheckImageView;
	private LinearLayout mDetectorSmokeItemLayout;
	private ImageView mDetectorSmokeCheckImageView;
	private LinearLayout mDetectorActiveInfraredItemLayout;
	private ImageView mDetectorActiveInfraredCheckImageView;
	private LinearLayout mDetectorPassiveInfraredItemLayout;
	private ImageView mDetectorPassiveInfraredCheckImageView;
	private LinearLayout mDetectorGasItemLayout;
	private ImageView mDetectorGasCheckImageView;
	private LinearLayout mDetectorWaterItemLayout;
	private ImageView mDetectorWaterCheckImageView;

	private LinearLayout mDefenceAreaStatusTitleLayout;
	private TextView mDefenceAreaStatusTextView;
	private LinearLayout mDefenceAreaStatusItemsLayout;
	private LinearLayout mDefenceAreaOpenLayout;
	private ImageView mDefenceAreaOpenCheckImageView;
	private LinearLayout mDefenceAreaCloseLayout;
	private ImageView mDefenceAreaCloseCheckImageView;

	private LinearLayout mAlarmStatusTitleLayout;
	private TextView mAlarmStatusTextView;
	private LinearLayout mAlarmStatusItemsLayout;
	private LinearLayout mAlarmInstantItemLayout;
	private ImageView mAlarmInstantCheckImageView;
	private LinearLayout mAlarmDelayItemLayout;
	private ImageView mAlarmDelayCheckImageView;
	private LinearLayout mAlarmAllDayItemLayout;
	private ImageView mAlarmAllDayCheckImageView;
	private LinearLayout mDelayTimeSettingLayout;
	private TextView mInDelayTimeTextView;
	private TextView mInDelayTimeMinTextView;
	private TextView mInDelayTimeMaxTextView;
	private SeekBar mInDelayTimeSeekBar;
	private TextView mOutDelayTimeTextView;
	private TextView mOutDelayTimeMinTextView;
	private TextView mOutDelayTimeMaxTextView;
	private SeekBar mOutDelayTimeSeekBar;

	/**
	 * Expansion flags for the three collapsible sections; onClick keeps at most one of them true
	 * by clearing the other two whenever one opens.
	 */
	private boolean mIsDetectorTypeExpand;
	private boolean mIsDefenceAreaStausExpand;
	private boolean mIsAlarmStatusExpand;

	/**
	 * Pending values shown and edited on screen; they differ from mDefenceArea until a save
	 * succeeds.
	 */
	private DeployConstant.DETECTOR_TYPE mDetectorType;
	/**
	 * Defence status code: 1 is shown as always open, and any other value is shown as always
	 * closed; the close item writes 2.
	 */
	private int mDefenceAreaStatus;
	private DeployConstant.ALARM_TYPE mAlarmType;
	/**
	 * Delay times in seconds; the sliders store them offset by the fixed 30-second minimum.
	 */
	private int mInDelayTime;
	private int mOutDelayTime;

	/**
	 * Position of the edited area in the indoor device's list, taken from the intent in initData.
	 */
	private int mIndex = -1;

	/**
	 * Area loaded at mIndex; it supplies the defaults, the delay maxima and the area number used
	 * when sending.
	 */
	private DefenceArea mDefenceArea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.defence_area_setting_layout);

		// Order matters: initView reads mDefenceArea and the pending fields, so they must be
		// loaded first.
		initData();
		initView();
	}

	private void initData() {
		// A missing "defence_area_index" extra falls back to 0, the first area.
		mIndex = getIntent().getIntExtra("defence_area_index", 0);
		IndoorDevice indoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
		// The entry at mIndex of getAllDefenceAreaWithClone; later reads of maxima and the area
		// number, and the write-back on success, all use this object.
		mDefenceArea = (DefenceArea) indoorDevice.getAllDefenceAreaWithClone().get(mIndex);

		mDetectorType = mDefenceArea.getDetectorType();
		mDefenceAreaStatus = mDefenceArea.getDefenceStatus();
		mAlarmType = mDefenceArea.getAlarmType();
		mInDelayTime = mDefenceArea.getInDelayTime();
		mOutDelayTime = mDefenceArea.getOutDelayTime();
	}

	private void initView() {
		// Title-bar buttons from the base activity: left closes without saving, right saves.
		mLeftBtn.setVisibility(View.VISIBLE);
		mLeftBtn.setOnClickListener(this);

		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setBackgroundResource(R.drawable.device_storage);
		mRightBtn.setOnClickListener(this);

		mTitleTv.setText(getString(R.string.kDefenceAreaSetting));

		// Each clickable row is registered with this activity as listener, so onClick tells rows
		// apart by comparing view identity.
		mDetectorTypeTitleLayout = (LinearLayout) findViewById(R.id.detector_type_title_layout);
		mDetectorTypeTitleLayout.setOnClickListener(this);
		mDetectorTypeNameTextView = (TextView) findViewById(R.id.detector_type_name);

		mDetectorTypeItemsLayout = (LinearLayout) findViewById(R.id.detector_type_items_layout);
		mDetectorPanicButtonItemLayout = (LinearLayout) findViewById(R.id.detector_panic_button_item_layout);
		mDetectorPanicButtonItemLayout.setOnClickListener(this);
		mDetectorPanicButtonCheckImageView = (ImageView) findViewById(R.id.detector_help_check_imageview);
		mDetectorMagneticContactItemLayout = (LinearLayout) findViewById(R.id.detector_magnetic_contact_item_layout);
		mDetectorMagneticContactItemLayout.setOnClickListener(this);
		mDetectorMagneticContactCheckImageView = (ImageView) findViewById(R.id.detector_magnetic_contact_check_imageview);
		mDetectorSmokeItemLayout = (LinearLayout) findViewById(R.id.detector_smoke_item_layout);
		mDetectorSmokeItemLayout.setOnClickListener(this);
		mDetectorSmokeCheckImageView = (ImageView) findViewById(R.id.detector_smoke_check_imageview);
		mDetectorActiveInfraredItemLayout = (LinearLayout) findViewById(R.id.detector_active_infrared_item_layout);
		mDetectorActiveInfraredItemLayout.setOnClickListener(this);
		mDetectorActiveInfraredCheckImageView = (ImageView) findViewById(R.id.detector_active_infrared_check_imageview);
		mDetectorPassiveInfraredItemLayout = (LinearLayout) findViewById(R.id.detector_passive_infrared_item_layout);
		mDetectorPassiveInfraredItemLayout.setOnClickListener(this);
		mDetectorPassiveInfraredCheckImageView = (ImageView) findViewById(R.id.detector_passive_infrared_check_imageview);
		mDetectorGasItemLayout = (LinearLayout) findViewById(R.id.detector_gas_item_layout);
		mDetectorGasItemLayout.setOnClickListener(this);
		mDetectorGasCheckImageView = (ImageView) findViewById(R.id.detector_gas_check_imageview);
		mDetectorWaterItemLayout = (LinearLayout) findViewById(R.id.detector_water_item_layout);
		mDetectorWaterItemLayout.setOnClickListener(this);
		mDetectorWaterCheckImageView = (ImageView) findViewById(R.id.detector_water_check_imageview);

		mDefenceAreaStatusTitleLayout = (LinearLayout) findViewById(R.id.defence_area_status_title_layout);
		mDefenceAreaStatusTitleLayout.setOnClickListener(this);
		mDefenceAreaStatusTextView = (TextView) findViewById(R.id.defence_area_status_textview);
		mDefenceAreaStatusItemsLayout = (LinearLayout) findViewById(R.id.defence_area_status_items_layout);
		mDefenceAreaCloseLayout = (LinearLayout) findViewById(R.id.defence_area_status_close_item_layout);
		mDefenceAreaCloseLayout.setOnClickListener(this);
		mDefenceAreaCloseCheckImageView = (ImageView) findViewById(R.id.defence_area_status_close_check_imageview);
		mDefenceAreaOpenLayout = (LinearLayout) findViewById(R.id.defence_area_status_open_item_layout);
		mDefenceAreaOpenLayout.setOnClickListener(this);
		mDefenceAreaOpenCheckImageView = (ImageView) findViewById(R.id.defence_area_status_open_check_imageview);

		mAlarmStatusTitleLayout = (LinearLayout) findViewById(R.id.alarm_status_title_layout);
		mAlarmStatusTitleLayout.setOnClickListener(this);
		mAlarmStatusTextView = (TextView) findViewById(R.id.alarm_status_type_textview);
		mAlarmStatusItemsLayout = (LinearLayout) findViewById(R.id.alarm_status_items_layout);
		mAlarmInstantItemLayout = (LinearLayout) findViewById(R.id.alarm_instant_item_layout);
		mAlarmInstantItemLayout.setOnClickListener(this);
		mAlarmInstantCheckImageView = (ImageView) findViewById(R.id.alarm_instant__check_imageview);
		mAlarmDelayItemLayout = (LinearLayout) findViewById(R.id.alarm_delay_item_layout);
		mAlarmDelayItemLayout.setOnClickListener(this);
		mAlarmDelayCheckImageView = (ImageView) findViewById(R.id.alarm_delay_check_imageview);
		mAlarmAllDayItemLayout = (LinearLayout) findViewById(R.id.alarm_all_day_item_layout);
		mAlarmAllDayItemLayout.setOnClickListener(this);
		mAlarmAllDayCheckImageView = (ImageView) findViewById(R.id.alarm_all_day_check_imageview);
		mDelayTimeSettingLayout = (LinearLayout) findViewById(R.id.delay_time_setting_layout);

		mInDelayTimeTextView = (TextView) findViewById(R.id.in_delay_time);
		mInDelayTimeMinTextView = (TextView) findViewById(R.id.in_delay_time_min_textview);
		// Both delay scales start at 30 seconds, so slider progress 0 means 30 s.
		mInDelayTimeMinTextView.setText("30");
		mInDelayTimeMaxTextView = (TextView) findViewById(R.id.in_delay_time_max_textview);
		mInDelayTimeMaxTextView.setText(String.valueOf(mDefenceArea.getInDelayMaxTime()));
		mInDelayTimeSeekBar = (SeekBar) findViewById(R.id.in_delay_time_seekbar);
		// Progress is the stored time minus 30 and the maximum is the area's max time minus 30.
		// For example, a max of 180 and a stored 60 give a slider range of 0..150 with progress
		// 30.
		mInDelayTimeSeekBar.setProgress(mInDelayTime - 30);
		mInDelayTimeSeekBar.setMax(mDefenceArea.getInDelayMaxTime() - 30);
		mOutDelayTimeTextView = (TextView) findViewById(R.id.out_delay_time);
		mOutDelayTimeMinTextView = (TextView) findViewById(R.id.out_delay_time_min_textview);
		mOutDelayTimeMinTextView.setText("30");
		mOutDelayTimeMaxTextView = (TextView) findViewById(R.id.out_delay_time_max_textview);
		mOutDelayTimeMaxTextView.setText(String.valueOf(mDefenceArea.getOutDelayMaxTime()));
		mOutDelayTimeSeekBar = (SeekBar) findViewById(R.id.out_delay_time_seekbar);
		mOutDelayTimeSeekBar.setProgress(mOutDelayTime - 30);
		mOutDelayTimeSeekBar.setMax(mDefenceArea.getOutDelayMaxTime() - 30);

		// Dragging maps progress back to seconds: progress 45 gives mInDelayTime = 75 and the
		// label "75s".
		mInDelayTimeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Also fires for programmatic setProgress calls from updateView. Those write back
				// the same value, unless SeekBar clamped the progress to its range.
				mInDelayTime = progress + 30;
				mInDelayTimeTextView.setText(mInDelayTime + "s");
			}
		});

		// Same mapping as the entry slider, for the exit delay.
		mOutDelayTimeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mOutDelayTime = progress + 30;
				mOutDelayTimeTextView.setText(mOutDelayTime + "s");
			}
		});

		// First draw with the loaded values and all sections collapsed, since the three flags
		// start false.
		updateView();
	}

	@Override
	public void onClick(View v) {
		if (v == mLeftBtn) {
			finish();
		} else if (v == mRightBtn) {
			// Builds a separate object so that mDefenceArea stays untouched if the device rejects
			// the change or the call fails.
			final DefenceArea defenceArea = new DefenceArea(mDefenceArea.getIndoorDevice());
			defenceArea.setDetectorType(mDetectorType);
			defenceArea.setDefenceStatus(mDefenceAreaStatus);
			defenceArea.setAlarmType(mAlarmType);

			// Slider values are sent only for the delay alarm type; otherwise the new object keeps
			// the delay times its constructor gave it.
			if (mAlarmType != ALARM_TYPE.DELAY_ALARM) {
				defenceArea.setInDelayTime(defenceArea.getInDelayTime());
				defenceArea.setOutDelayTime(defenceArea.getOutDelayTime());
			} else {
				defenceArea.setInDelayTime(mInDelayTime);
				defenceArea.setOutDelayTime(mOutDelayTime);
			}

			// Wait dialog shown while the request runs; the task closes it when it finishes.
			final AlertDialog showWaitDialog = UIUtils.showWaitDialog(this, false, false);
			new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected Boolean doInBackground(Void... arg0) {
					IndoorDevice device = defenceArea.getIndoorDevice();
					return InstantSignalBusiness.getInstance().setDefenceAreaDetectorInfo(device,
							mDefenceArea.getDefenceAreaNo(), defenceArea);
				}

				@Override
				protected void onPostExecute(Boolean result) {
					// Runs on the UI thread; the dialog is closed first, whatever the outcome.
					if (showWaitDialog != null && showWaitDialog.isShowing()) {
						showWaitDialog.dismiss();
					}

					// On failure the activity stays open with the user's edits intact, so saving
					// can be retried.
					if (!result) {
						UIUtils.showToast(DefenceAreaSettingActivity.this,
								getString(R.string.kConfigDefenceAreaFailed));
					} else {
						// On success the same values are copied into the loaded area, which keeps
						// the in-memory copy in line with what the device accepted.
						mDefenceArea.setDetectorType(mDetectorType);
						mDefenceArea.setDefenceStatus(mDefenceAreaStatus);
						mDefenceArea.setAlarmType(mAlarmType);

						// Delay times are copied only for the delay alarm type, mirroring what was
						// sent.
						if (mAlarmType == ALARM_TYPE.DELAY_ALARM) {
							mDefenceArea.setInDelayTime(mInDelayTime);
							mDefenceArea.setOutDelayTime(mOutDelayTime);
						}

						finish();
					}

				}
			}.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);

		} else if (v == mDetectorTypeTitleLayout) {
			// Accordion behaviour: opening one section closes the other two, while closing it
			// leaves everything collapsed.
			mIsDetectorTypeExpand = !mIsDetectorTypeExpand;
			if (mIsDetectorTypeExpand) {
				mIsDefenceAreaStausExpand = false;
				mIsAlarmStatusExpand = false;
			}
			updateView();
		} else if (v == mDefenceAreaStatusTitleLayout) {
			mIsDefenceAreaStausExpand = !mIsDefenceAreaStausExpand;
			if (mIsDefenceAreaStausExpand) {
				mIsDetectorTypeExpand = false;
				mIsAlarmStatusExpand = false;
			}
			updateView();
		} else if (v == mAlarmStatusTitleLayout) {
			// Smoke and gas detectors are locked to the all-day alarm, so their alarm section does
			// not open and a toast is shown instead.
			if (mDetectorType == DETECTOR_TYPE.SMOKE_DETECTOR || mDetectorType == DETECTOR_TYPE.GAS_DETECTOR) {
				UIUtils.showToast(DefenceAreaSettingActivity.this, getString(R.string.kNotSupportEditing));
			} else {
				mIsAlarmStatusExpand = !mIsAlarmStatusExpand;
				if (mIsAlarmStatusExpand) {
					mIsDetectorTypeExpand = false;
					mIsDefenceAreaStausExpand = false;
				}
				updateView();
			}
		} else if (v == mDetectorPanicButtonItemLayout) {
			// Choosing a detector type leaves the alarm type as it was, except for smoke and gas,
			// which force all-day. Switching from smoke to a magnetic contact therefore keeps
			// all-day until the user picks another alarm type.
			mDetectorType = DETECTOR_TYPE.PANIC_BUTTON;
			updateView();
		} else if (v == mDetectorMagneticContactItemLayout) {
			mDetectorType = DETECTOR_TYPE.MAGNETIC_CONTACT;
			updateView();
		} else if (v == mDetectorSmokeItemLayout) {
			mDetectorType = DETECTOR_TYPE.SMOKE_DETECTOR;
			// Forced here so the alarm type matches the lock enforced on the alarm title.
			mAlarmType = ALARM_TYPE.ALL_DAY_ALARM;
			updateView();
		} else if (v == mDetectorActiveInfraredItemLayout) {
			mDetectorType = DETECTOR_TYPE.ACTIVE_INFRARED_DETECTOR;
			updateView();
		} else if (v == mDetectorPassiveInfraredItemLayout) {
			mDetectorType = DETECTOR_TYPE.PASSIVE_INFRARED_DETECTOR;
			updateView();
		} else if (v == mDetectorGasItemLayout) {
			mDetectorType = DETECTOR_TYPE.GAS_DETECTOR;
			mAlarmType = ALARM_TYPE.ALL_DAY_ALARM;
			updateView();
		} else if (v == mDetectorWaterItemLayout) {
			mDetectorType = DETECTOR_TYPE.WATER_DETECTOR;
			updateView();
		} else if (v == mDefenceAreaOpenLayout) {
			// 1 marks the area always open; see the status rule in updateView.
			mDefenceAreaStatus = 1;
			updateView();
		} else if (v == mDefenceAreaCloseLayout) {
			mDefenceAreaStatus = 2;
			updateView();
		} else if (v == mAlarmInstantItemLayout) {
			mAlarmType = ALARM_TYPE.INSTANT_ALARM;
			updateView();
		} else if (v == mAlarmDelayItemLayout) {
			mAlarmType = ALARM_TYPE.DELAY_ALARM;
			// Picking delay again reloads the stored times from the loaded area, dropping any
			// slider changes made since the last save.
			mInDelayTime = mDefenceArea.getInDelayTime();
			mOutDelayTime = mDefenceArea.getOutDelayTime();
			updateView();
		} else if (v == mAlarmAllDayItemLayout) {
			mAlarmType = ALARM_TYPE.ALL_DAY_ALARM;
			updateView();
		}
	}

	/**
	 * Redraws the whole screen from the expansion flags and pending fields. It has no state of its
	 * own, so it can be called after any change.
	 */
	private void updateView() {
		if (!mIsDetectorTypeExpand) {
			mDetectorTypeItemsLayout.setVisibility(View.GONE);
		} else {
			mDetectorTypeItemsLayout.setVisibility(View.VISIBLE);
		}

		if (!mIsDefenceAreaStausExpand) {
			mDefenceAreaStatusItemsLayout.setVisibility(View.GONE);
		} else {
			mDefenceAreaStatusItemsLayout.setVisibility(View.VISIBLE);
		}

		// A collapsed alarm section also hides the delay sliders, whatever the alarm type.
		if (!mIsAlarmStatusExpand) {
			mAlarmStatusItemsLayout.setVisibility(View.GONE);
			mDelayTimeSettingLayout.setVisibility(View.GONE);
		} else {
			// Expanding here does not show the delay sliders; the alarm-type block below decides
			// that.
			mAlarmStatusItemsLayout.setVisibility(View.VISIBLE);
		}

		// Sets the title text and shows only the checkmark of the chosen type. An unlisted type
		// leaves the text and checkmarks as they were.
		switch (mDetectorType) {
		case PANIC_BUTTON:
			mDetectorTypeNameTextView.setText(getString(R.string.kPanicButton));
			mDetectorPanicButtonCheckImageView.setVisibility(View.VISIBLE);
			mDetectorMagneticContactCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorSmokeCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorActiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorPassiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorGasCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorWaterCheckImageView.setVisibility(View.INVISIBLE);
			break;
		case MAGNETIC_CONTACT:
			mDetectorTypeNameTextView.setText(getString(R.string.kMagneticContact));
			mDetectorPanicButtonCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorMagneticContactCheckImageView.setVisibility(View.VISIBLE);
			mDetectorSmokeCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorActiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorPassiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorGasCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorWaterCheckImageView.setVisibility(View.INVISIBLE);
			break;
		case SMOKE_DETECTOR:
			mDetectorTypeNameTextView.setText(getString(R.string.kSmokeDetector));
			mDetectorPanicButtonCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorMagneticContactCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorSmokeCheckImageView.setVisibility(View.VISIBLE);
			mDetectorActiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorPassiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorGasCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorWaterCheckImageView.setVisibility(View.INVISIBLE);
			break;
		case ACTIVE_INFRARED_DETECTOR:
			mDetectorTypeNameTextView.setText(getString(R.string.kActiveInfraredDetector));
			mDetectorPanicButtonCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorMagneticContactCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorSmokeCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorActiveInfraredCheckImageView.setVisibility(View.VISIBLE);
			mDetectorPassiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorGasCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorWaterCheckImageView.setVisibility(View.INVISIBLE);
			break;
		case PASSIVE_INFRARED_DETECTOR:
			mDetectorTypeNameTextView.setText(getString(R.string.kPassiveInfraredDetector));
			mDetectorPanicButtonCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorMagneticContactCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorSmokeCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorActiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorPassiveInfraredCheckImageView.setVisibility(View.VISIBLE);
			mDetectorGasCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorWaterCheckImageView.setVisibility(View.INVISIBLE);
			break;
		case GAS_DETECTOR:
			mDetectorTypeNameTextView.setText(getString(R.string.kGasDetector));
			mDetectorPanicButtonCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorMagneticContactCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorSmokeCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorActiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorPassiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorGasCheckImageView.setVisibility(View.VISIBLE);
			mDetectorWaterCheckImageView.setVisibility(View.INVISIBLE);
			break;
		case WATER_DETECTOR:
			mDetectorTypeNameTextView.setText(getString(R.string.kWaterDetector));
			mDetectorPanicButtonCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorMagneticContactCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorSmokeCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorActiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorPassiveInfraredCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorGasCheckImageView.setVisibility(View.INVISIBLE);
			mDetectorWaterCheckImageView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// Only 1 reads as open; 2 or any other code shows the always-closed label and checkmark.
		if (mDefenceAreaStatus == 1) {
			mDefenceAreaStatusTextView.setText(getString(R.string.kDefenceAreaStatusAlwaysOpen));
			mDefenceAreaCloseCheckImageView.setVisibility(View.INVISIBLE);
			mDefenceAreaOpenCheckImageView.setVisibility(View.VISIBLE);
		} else {
			mDefenceAreaStatusTextView.setText(getString(R.string.kDefenceAreaStatusAlwaysClose));
			mDefenceAreaCloseCheckImageView.setVisibility(View.VISIBLE);
			mDefenceAreaOpenCheckImageView.setVisibility(View.INVISIBLE);
		}

		// Sets the alarm label and checkmark, and hides the delay panel for every type except
		// delay.
		if (mAlarmType == ALARM_TYPE.INSTANT_ALARM) {
			mAlarmStatusTextView.setText(getString(R.string.kInstantAlarm));
			mAlarmInstantCheckImageView.setVisibility(View.VISIBLE);
			mAlarmDelayCheckImageView.setVisibility(View.INVISIBLE);
			mAlarmAllDayCheckImageView.setVisibility(View.INVISIBLE);
			mDelayTimeSettingLayout.setVisibility(View.GONE);
		} else if (mAlarmType == ALARM_TYPE.DELAY_ALARM) {
			mAlarmStatusTextView.setText(getString(R.string.kDelayAlarm));
			mAlarmInstantCheckImageView.setVisibility(View.INVISIBLE);
			mAlarmDelayCheckImageView.setVisibility(View.VISIBLE);
			mAlarmAllDayCheckImageView.setVisibility(View.INVISIBLE);

			// Delay sliders appear only when the alarm section is expanded. They are refreshed
			// from the pending fields each time, so the values reloaded in onClick show up. For
			// example, if the slider max is 150 and the stored time is 200, progress clamps to 150
			// and the listener sets the time to 180.
			if (mIsAlarmStatusExpand) {
				mInDelayTimeTextView.setText(mInDelayTime + "s");
				mInDelayTimeSeekBar.setProgress(mInDelayTime - 30);
				mOutDelayTimeTextView.setText(mOutDelayTime + "s");
				mOutDelayTimeSeekBar.setProgress(mOutDelayTime - 30);
				mDelayTimeSettingLayout.setVisibility(View.VISIBLE);
			}

		} else if (mAlarmType == ALARM_TYPE.ALL_DAY_ALARM) {
			// All-day is also the state that smoke and gas detectors are forced into.
			mAlarmStatusTextView.setText(getString(R.string.kAllDayAlarm));
			mAlarmInstantCheckImageView.setVisibility(View.INVISIBLE);
			mAlarmDelayCheckImageView.setVisibility(View.INVISIBLE);
			mAlarmAllDayCheckImageView.setVisibility(View.VISIBLE);
			mDelayTimeSettingLayout.setVisibility(View.GONE);
		}
	}
}
