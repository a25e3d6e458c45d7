/*
 * Lets the user arm or disarm the indoor device as a whole and choose one of four scenes (home,
 * outdoor, sleep, custom) while listing defence areas through DefenceAreaListAdapter. initData
 * must run before initView. It takes the device from IndoorDeviceBusiness, seeds the device's
 * deploy-config scene type from its current scene, and fills mDefenceAreaList, which the adapter
 * then shares. Scene taps store the chosen scene on the device, refill the list and redraw. The
 * deploy switch flips its icon, sends the opposite state on the application's executor, and on
 * return keeps or reverts the icon according to the device's stored flag.
 */
package com.dalsabex.visualintercom.ui.control.more;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.ConfigConstant;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.entity.device.DefenceArea;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.util.ArrayList;

public class DeployConfigActivity extends BaseActivity implements View.OnClickListener {

    //deploy switch
    private ImageView mDeploySwitchImageView;

    //defence area config
    private LinearLayout mDefenceAreaConfigLayout;
    private FrameLayout mSceneHomeLayout;
    private ImageView mSceneHomeImageView;
    private TextView mSceneHomeTextView;
    private FrameLayout mSceneOutdoorLayout;
    private ImageView mSceneOutdoorImageView;
    private TextView mSceneOutdoorTextView;
    private FrameLayout mSceneSleepLayout;
    private ImageView mSceneSleepImageView;
    private TextView mSceneSleepTextView;
    private FrameLayout mSceneCustomLayout;
    private ImageView mSceneCustomImageView;
    private TextView mSceneCustomTextView;
    private ListView mDefenceAreaListView;


    //data
    private IndoorDevice mIndoorDevice;
    /**
     * This single list instance is handed to the adapter. It is refilled in place and never
     * reassigned, so the adapter always reads the current contents.
     */
    private ArrayList<DefenceArea> mDefenceAreaList = new ArrayList<DefenceArea>();
    private DefenceAreaListAdapter mDefenceAreaListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deploy_config_layout);
        initData();
        initView();
    }

    /**
     * This must run before initView, which reads mIndoorDevice and checks whether the list is
     * empty.
     */
    private void initData() {
        mIndoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
        //initialize temp sceneType
        mIndoorDevice.setDeployConfigSceneType(mIndoorDevice.getSceneType());
        mDefenceAreaList.addAll(mIndoorDevice.getAllDefenceAreaWithClone());
    }

    private void initView() {
        // The activity is the one click listener for every view; onClick tells the views apart by
        // reference.
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setVisibility(View.INVISIBLE);
        mRightBtn.setOnClickListener(this);
        mTitleTv.setText(getString(R.string.kDeployConfig));
        mDeploySwitchImageView = (ImageView) findViewById(R.id.deploy_switch_imageview);
        mDeploySwitchImageView.setOnClickListener(this);
        // The starting switch icon mirrors the device's current deploy flag.
        if (!mIndoorDevice.isDeploy()) {
            mDeploySwitchImageView.setImageResource(R.drawable.switch_off_btn);
        } else {
            mDeploySwitchImageView.setImageResource(R.drawable.switch_on_btn);
        }

        mDefenceAreaConfigLayout = (LinearLayout) findViewById(R.id.defence_area_config_layout);
        // With no areas, the scene and list section is hidden but keeps its space. This is decided
        // once, at creation, and is not rechecked after a scene change.
        if (mDefenceAreaList.isEmpty()) {
            mDefenceAreaConfigLayout.setVisibility(View.INVISIBLE);
        } else {
            mDefenceAreaConfigLayout.setVisibility(View.VISIBLE);

        }
        mSceneHomeLayout = (FrameLayout) findViewById(R.id.scene_home_layout);
        mSceneHomeLayout.setOnClickListener(this);
        mSceneHomeImageView = (ImageView) findViewById(R.id.scene_home_imageview);
        mSceneHomeTextView = (TextView) findViewById(R.id.scene_home_textview);
        mSceneOutdoorLayout = (FrameLayout) findViewById(R.id.scene_outdoor_layout);
        mSceneOutdoorLayout.setOnClickListener(this);
        mSceneOutdoorImageView = (ImageView) findViewById(R.id.scene_outdoor_imageview);
        mSceneOutdoorTextView = (TextView) findViewById(R.id.scene_outdoor_textview);
        mSceneSleepLayout = (FrameLayout) findViewById(R.id.scene_sleep_layout);
        mSceneSleepLayout.setOnClickListener(this);
        mSceneSleepImageView = (ImageView) findViewById(R.id.scene_sleep_imageview);
        mSceneSleepTextView = (TextView) findViewById(R.id.scene_sleep_textview);
        mSceneCustomLayout = (FrameLayout) findViewById(R.id.scene_custom_layout);
        mSceneCustomLayout.setOnClickListener(this);
        mSceneCustomImageView = (ImageView) findViewById(R.id.scene_custom_imageview);
        mSceneCustomTextView = (TextView) findViewById(R.id.scene_custom_textview);
        mDefenceAreaListView = (ListView) findViewById(R.id.defence_area_list);
        // The adapter receives the same list instance that updateData later clears and refills.
        mDefenceAreaListAdapter = new DefenceAreaListAdapter(this, mDefenceAreaList);
        mDefenceAreaListView.setAdapter(mDefenceAreaListAdapter);
        // The first redraw highlights the scene seeded in initData.
        updateView();
    }

    @Override
    protected void onStart() {
        // The screen is redrawn again each time it comes back to the foreground, for example after
        // DefenceAreaSettingActivity closes, so rows rebind from the current entities. On first
        // launch this repeats the redraw already done in initView.
        super.onStart();
        updateView();
    }

    @Override
    public void onClick(View v) {
        if (v == mLeftBtn) {
            finish();
        } else if (v == mDeploySwitchImageView) {
            // The icon flips first for immediate feedback. The device's deploy flag changes only
            // after the request succeeds.
            if (mIndoorDevice.isDeploy()) {
                mDeploySwitchImageView.setImageResource(R.drawable.switch_off_btn);
            } else {
                mDeploySwitchImageView.setImageResource(R.drawable.switch_on_btn);
            }
            // The wait dialog opens on the UI thread before the task starts and is always
            // dismissed in onPostExecute.
            final AlertDialog showWaitDialog = UIUtils.showWaitDialog(this, false, false);
            AsyncTask<Void, Void, Boolean> setDeployTask = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    // The request asks for the opposite of the current state. For example, if
                    // isDeploy is true it sends false, which is a disarm.
                    boolean result = InstantSignalBusiness.getInstance().setDeployStatus(mIndoorDevice, !mIndoorDevice.isDeploy());
                    return result;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    showWaitDialog.dismiss();
                    // isDeploy still holds the old state here. So true means a disarm was
                    // attempted, and the failure toast reports a disarm failure.
                    if (!result) {
                        if (mIndoorDevice.isDeploy()) {
                            UIUtils.showToast(DeployConfigActivity.this, getString(R.string.kDisarmingFailed));
                        } else {
                            UIUtils.showToast(DeployConfigActivity.this, getString(R.string.kDeployFailed));
                        }
                    } else {
                        // On success the local flag is flipped to match the state that was sent,
                        // with a matching success toast.
                        if (mIndoorDevice.isDeploy()) {
                            UIUtils.showToast(DeployConfigActivity.this, getString(R.string.kDisarmingSuccess));
                            mIndoorDevice.setDeployStatus(false);
                        } else {
                            UIUtils.showToast(DeployConfigActivity.this, getString(R.string.kDeploySuccess));
                            mIndoorDevice.setDeployStatus(true);
                        }
                    }
                    // Redrawing from the flag either confirms the early icon change or, after a
                    // failure, reverts it.
                    if (!mIndoorDevice.isDeploy()) {
                        mDeploySwitchImageView.setImageResource(R.drawable.switch_off_btn);
                    } else {
                        mDeploySwitchImageView.setImageResource(R.drawable.switch_on_btn);
                    }
                }
            };
            setDeployTask.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
        } else if (v == mSceneHomeLayout) {
            // Each scene tile stores its scene as the device's deploy-config scene type, then
            // refills the list and redraws. The four branches differ only in the scene constant.
            mIndoorDevice.setDeployConfigSceneType(ConfigConstant.SCENE_TYPE.SCENE_HOME);
            updateData();
            updateView();
        } else if (v == mSceneOutdoorLayout) {
            mIndoorDevice.setDeployConfigSceneType(ConfigConstant.SCENE_TYPE.SCENE_OUTDOOR);
            updateData();
            updateView();
        } else if (v == mSceneSleepLayout) {
            mIndoorDevice.setDeployConfigSceneType(ConfigConstant.SCENE_TYPE.SCENE_SLEEP);
            updateData();
            updateView();
        } else if (v == mSceneCustomLayout) {
            mIndoorDevice.setDeployConfigSceneType(ConfigConstant.SCENE_TYPE.SCENE_CUSTOM);
            updateData();
            updateView();
        }

    }

    /**
     * The shared list is cleared and refilled in place so the adapter's reference stays valid. The
     * updateView call that follows it in onClick notifies the adapter.
     */
    private void updateData() {
        mDefenceAreaList.clear();
        mDefenceAreaList.addAll(mIndoorDevice.getAllDefenceAreaWithClone());
    }

    /**
     * Highlights exactly one tile, the one matching the deploy-config scene. That tile gets the
     * #66b8ff background, its _sel icon and white text; the other three get white backgrounds,
     * plain icons and #66b8ff text. A scene type outside these four leaves the tiles as they were.
     */
    private void updateView() {
        switch (mIndoorDevice.getDeployConfigSceneType()) {
            case SCENE_HOME:
                mSceneHomeLayout.setBackgroundColor(Color.parseColor("#66b8ff"));
                mSceneHomeImageView.setImageResource(R.drawable.more_home_btn_sel);
                mSceneHomeTextView.setTextColor(Color.WHITE);
                mSceneOutdoorLayout.setBackgroundColor(Color.WHITE);
                mSceneOutdoorImageView.setImageResource(R.drawable.more_outdoor_btn);
                mSceneOutdoorTextView.setTextColor(Color.parseColor("#66b8ff"));
                mSceneSleepLayout.setBackgroundColor(Color.WHITE);
                mSceneSleepImageView.setImageResource(R.drawable.more_sleep_btn);
                mSceneSleepTextView.setTextColor(Color.parseColor("#66b8ff"));
                mSceneCustomLayout.setBackgroundColor(Color.WHITE);
                mSceneCustomImageView.setImageResource(R.drawable.more_custom_btn);
                mSceneCustomTextView.setTextColor(Color.parseColor("#66b8ff"));
                break;
            case SCENE_OUTDOOR:
                mSceneHomeLayout.setBackgroundColor(Color.WHITE);
                mSceneHomeImageView.setImageResource(R.drawable.more_home_btn);
                mSceneHomeTextView.setTextColor(Color.parseColor("#66b8ff"));
                mSceneOutdoorLayout.setBackgroundColor(Color.parseColor("#66b8ff"));
                mSceneOutdoorImageView.setImageResource(R.drawable.more_outdoor_btn_sel);
                mSceneOutdoorTextView.setTextColor(Color.WHITE);
                mSceneSleepLayout.setBackgroundColor(Color.WHITE);
                mSceneSleepImageView.setImageResource(R.drawable.more_sleep_btn);
                mSceneSleepTextView.setTextColor(Color.parseColor("#66b8ff"));
                mSceneCustomLayout.setBackgroundColor(Color.WHITE);
                mSceneCustomImageView.setImageResource(R.drawable.more_custom_btn);
                mSceneCustomTextView.setTextColor(Color.parseColor("#66b8ff"));
                break;
            case SCENE_SLEEP:
                mSceneHomeLayout.setBackgroundColor(Color.WHITE);
                mSceneHomeImageView.setImageResource(R.drawable.more_home_btn);
                mSceneHomeTextView.setTextColor(Color.parseColor("#66b8ff"));
                mSceneOutdoorLayout.setBackgroundColor(Color.WHITE);
                mSceneOutdoorImageView.setImageResource(R.drawable.more_outdoor_btn);
                mSceneOutdoorTextView.setTextColor(Color.parseColor("#66b8ff"));
                mSceneSleepLayout.setBackgroundColor(Color.parseColor("#66b8ff"));
                mSceneSleepImageView.setImageResource(R.drawable.more_sleep_btn_sel);
                mSceneSleepTextView.setTextColor(Color.WHITE);
                mSceneCustomLayout.setBackgroundColor(Color.WHITE);
                mSceneCustomImageView.setImageResource(R.drawable.more_custom_btn);
                mSceneCustomTextView.setTextColor(Color.parseColor("#66b8ff"));
                break;
            case SCENE_CUSTOM:
                mSceneHomeLayout.setBackgroundColor(Color.WHITE);
                mSceneHomeImageView.setImageResource(R.drawable.more_home_btn);
                mSceneHomeTextView.setTextColor(Color.parseColor("#66b8ff"));
                mSceneOutdoorLayout.setBackgroundColor(Color.WHITE);
                mSceneOutdoorImageView.setImageResource(R.drawable.more_outdoor_btn);
                mSceneOutdoorTextView.setTextColor(Color.parseColor("#66b8ff"));
                mSceneSleepLayout.setBackgroundColor(Color.WHITE);
                mSceneSleepImageView.setImageResource(R.drawable.more_sleep_btn);
                mSceneSleepTextView.setTextColor(Color.parseColor("#66b8ff"));
                mSceneCustomLayout.setBackgroundColor(Color.parseColor("#66b8ff"));
                mSceneCustomImageView.setImageResource(R.drawable.more_custom_btn_sel);
                mSceneCustomTextView.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
        // The adapter is notified in every case, including the default branch, so rows rebind to
        // the current list contents.
        mDefenceAreaListAdapter.notifyDataSetChanged();

    }
}
