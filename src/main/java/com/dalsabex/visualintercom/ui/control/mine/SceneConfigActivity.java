/*
 * Shows the indoor device's deploy state and current scene mode, and lets the user choose another
 * scene. onResume redraws everything from mIndoorDevice each time the screen comes to the
 * foreground. Tapping a scene other than the current one stores its key string and opens
 * PasswordVerifyActivity with verify_type scene_config_verify. The scene is applied only in that
 * screen, after the password is accepted, so nothing on the device changes here.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.ConfigConstant;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.ui.base.BaseActivity;

public class SceneConfigActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout mParentView;
    private ImageView   mDeployStatusImageView;
    private TextView mDeployStatusTextView;
    private TextView mDeploySceneTextView;
    private TextView mSceneHomeTextView;
    private TextView mSceneSleepTextView;
    private TextView mSceneOutdoorTextView;
    private TextView mSceneCustomTextView;
    private IndoorDevice mIndoorDevice;
    /**
     * Key sent as the scene_type_key extra. It must match the strings PasswordVerifyActivity
     * compares (scene_home, scene_sleep, scene_outdoor), and any other value is treated there as
     * custom.
     */
    private String mSceneTypeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_config_layout);

        initData();
        initView();
    }

    private void initData() {
        // Fetched once in onCreate; onResume and onClick read its scene and deploy state each time
        // instead of caching them.
        mIndoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
    }

    private void initView() {

        mLeftBtn.setOnClickListener(this);
        mRightBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText(getString(R.string.kSceneSetting));

        // Root layout whose background image is swapped per scene in onResume.
        mParentView = (LinearLayout) findViewById(R.id.parent_view);
        mDeployStatusImageView = (ImageView) findViewById(R.id.deploy_status_imageview);
        mDeployStatusTextView  = (TextView) findViewById(R.id.deploy_status_textview);
        mDeploySceneTextView = (TextView) findViewById(R.id.deploy_scene_textview);

        // The four scene labels share one listener, and onClick tells them apart by comparing view
        // references.
        mSceneHomeTextView = (TextView) findViewById(R.id.my_scene_home_textview);
        mSceneHomeTextView.setOnClickListener(this);
        mSceneSleepTextView = (TextView) findViewById(R.id.my_scene_sleep_textview);
        mSceneSleepTextView.setOnClickListener(this);
        mSceneOutdoorTextView = (TextView) findViewById(R.id.my_scene_outdoor_textview);
        mSceneOutdoorTextView.setOnClickListener(this);
        mSceneCustomTextView = (TextView) findViewById(R.id.my_scene_custom_textview);
        mSceneCustomTextView.setOnClickListener(this);

    }

    /**
     * The screen is refreshed here rather than in onCreate, so it shows the device state each time
     * it comes back into view, for example after PasswordVerifyActivity finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //部署状态UI
        if (!mIndoorDevice.isDeploy()) {
            mDeployStatusImageView.setImageResource(R.drawable.my_no_deploy_icon);
            mDeployStatusTextView.setText(getString(R.string.kDisarmingStatus));
            // INVISIBLE rather than GONE keeps the scene line's space in the layout when the
            // device is not deployed.
            mDeploySceneTextView.setVisibility(View.INVISIBLE);
        } else {
            mDeployStatusImageView.setImageResource(R.drawable.my_deploy_icon);
            mDeployStatusTextView.setText(getString(R.string.kDeployStatus));
            mDeploySceneTextView.setVisibility(View.VISIBLE);
        }

        // Exactly one label ends up selected, matching the scene. Any scene type other than home,
        // sleep or outdoor is drawn as custom.
        if (mIndoorDevice.getSceneType() == ConfigConstant.SCENE_TYPE.SCENE_HOME) {
            //场景
            mParentView.setBackgroundResource(R.drawable.my_home_bg);

            mSceneHomeTextView.setSelected(true);
            mSceneSleepTextView.setSelected(false);
            mSceneOutdoorTextView.setSelected(false);
            mSceneCustomTextView.setSelected(false);

            mDeploySceneTextView.setText(getString(R.string.kCurrentSceneModeAtHome));

        } else if (mIndoorDevice.getSceneType() == ConfigConstant.SCENE_TYPE.SCENE_SLEEP) {
            mParentView.setBackgroundResource(R.drawable.my_sleep_bg);

            mSceneHomeTextView.setSelected(false);
            mSceneSleepTextView.setSelected(true);
            mSceneOutdoorTextView.setSelected(false);
            mSceneCustomTextView.setSelected(false);

            mDeploySceneTextView.setText(getString(R.string.kCurrentSceneModeSleep));

        } else if (mIndoorDevice.getSceneType() == ConfigConstant.SCENE_TYPE.SCENE_OUTDOOR) {
            mParentView.setBackgroundResource(R.drawable.my_outdoor_bg);

            mSceneHomeTextView.setSelected(false);
            mSceneSleepTextView.setSelected(false);
            mSceneOutdoorTextView.setSelected(true);
            mSceneCustomTextView.setSelected(false);

            mDeploySceneTextView.setText(getString(R.string.kCurrentSceneModeOut));

        } else {
            mParentView.setBackgroundResource(R.drawable.my_custom_bg);

            mSceneHomeTextView.setSelected(false);
            mSceneSleepTextView.setSelected(false);
            mSceneOutdoorTextView.setSelected(false);
            mSceneCustomTextView.setSelected(true);

            mDeploySceneTextView.setText(getString(R.string.kCurrentSceneModeCustom));

        }
    }


    @Override
    public void onClick(View v) {
        if (v == mLeftBtn) {
            finish();
        //home 场景
        } else if (v == mSceneHomeTextView) {
            // Tapping the scene that is already active does nothing, and no password prompt
            // appears; the same check applies to the other three labels.
            if (mIndoorDevice.getSceneType() != ConfigConstant.SCENE_TYPE.SCENE_HOME) {
                mSceneTypeValue = "scene_home";
                gotoPasswordVerifyActivity();
            }
        //sleep 场景
        } else if (v == mSceneSleepTextView) {
            if (mIndoorDevice.getSceneType() != ConfigConstant.SCENE_TYPE.SCENE_SLEEP) {
                mSceneTypeValue = "scene_sleep";
                gotoPasswordVerifyActivity();
            }
        //out door 场景
        } else if (v == mSceneOutdoorTextView) {
            if (mIndoorDevice.getSceneType()!= ConfigConstant.SCENE_TYPE.SCENE_OUTDOOR) {
                mSceneTypeValue = "scene_outdoor";
                gotoPasswordVerifyActivity();
            }
        //custom 场景
        } else if (v == mSceneCustomTextView) {
            if (mIndoorDevice.getSceneType() != ConfigConstant.SCENE_TYPE.SCENE_CUSTOM) {
                mSceneTypeValue = "scene_custom";
                gotoPasswordVerifyActivity();
            }
        }
    }

    /**
     * mSceneTypeValue must be set just before this call. PasswordVerifyActivity reads verify_type
     * first and then scene_type_key.
     */
    private void gotoPasswordVerifyActivity() {
        Intent i = new Intent(this, PasswordVerifyActivity.class);
        i.putExtra("verify_type", "scene_config_verify");
        i.putExtra("scene_type_key", mSceneTypeValue);
        // This activity is not finished, so it stays on the back stack and resumes when the
        // password screen closes.
        startActivity(i);
    }
}
