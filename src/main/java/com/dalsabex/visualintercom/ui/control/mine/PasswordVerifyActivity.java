/*
 * Shows a password entry screen that must pass before one of three actions runs on the indoor
 * device: switching scene mode, unlocking a smart lock, or opening the deploy settings screen.
 * onCreate reads the Intent extras first, so initView can pick the input length, and then focuses
 * the input after a short delay. When the input reaches full length, a background task makes the
 * InstantSignalBusiness calls for the chosen action and returns 0 on success or an error code.
 * onPostExecute then turns that code into a toast and a cleared input for retry, or into a finish.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.ConfigConstant;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.component.gridpasswordview.GridPasswordView;
import com.dalsabex.visualintercom.ui.control.more.DeployConfigActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

public class PasswordVerifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Which action the entered password unlocks; set once in initData from the verify_type extra
     * and read again in both halves of the background task.
     */
    enum PASSWORD_VERIFY_TYPE {
        SCENE_CONFIG,           //场景设置时需要做密码验证
        UNLOCK,                 //门锁开锁时需要做密码验证
        DEPLOY_CONFIG,          //部署设置时需要做密码验证
    }

    /**
     * Only set for SCENE_CONFIG; holds the scene to apply once the password is accepted.
     */
    private ConfigConstant.SCENE_TYPE mSceneType;
    private PASSWORD_VERIFY_TYPE mVerifyType;
    /**
     * Only set for UNLOCK; it is 0 when the lock_id extra is absent.
     */
    private int mLockId;
    private GridPasswordView mGridPasswordView;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Fetched in initData and passed to every device call; after a successful scene change its
     * scene type is updated in place.
     */
    private IndoorDevice mIndoorDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_verify_layout);

        // initData must run before initView, because initView reads mVerifyType to choose the
        // password length.
        initData();
        initView();


        // Focus is requested 200 ms later through mHandler rather than directly inside onCreate.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGridPasswordView.forceInputViewGetFocus();
            }
        }, 200);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // scene_config_verify maps to SCENE_CONFIG and deploy_config_verify maps to
            // DEPLOY_CONFIG; any other value falls through to UNLOCK.
            String verifyType = intent.getStringExtra("verify_type");
            if (verifyType.equals("scene_config_verify")) {
                mVerifyType = PASSWORD_VERIFY_TYPE.SCENE_CONFIG;
                String sceneTypeValue = intent.getStringExtra("scene_type_key");
                // Any scene_type_key other than the three named values maps to SCENE_CUSTOM. For
                // example, scene_custom goes there.
                if (sceneTypeValue.equals("scene_home")) {
                    mSceneType = ConfigConstant.SCENE_TYPE.SCENE_HOME;
                } else if (sceneTypeValue.equals("scene_outdoor")) {
                    mSceneType = ConfigConstant.SCENE_TYPE.SCENE_OUTDOOR;
                } else if (sceneTypeValue.equals("scene_sleep")) {
                    mSceneType = ConfigConstant.SCENE_TYPE.SCENE_SLEEP;
                } else {
                    mSceneType = ConfigConstant.SCENE_TYPE.SCENE_CUSTOM;
                }
            } else if (verifyType.equals("deploy_config_verify")) {
                mVerifyType = PASSWORD_VERIFY_TYPE.DEPLOY_CONFIG;
            } else {
                mVerifyType = PASSWORD_VERIFY_TYPE.UNLOCK;
                mLockId = intent.getIntExtra("lock_id", 0);
            }
        }

        mIndoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
    }
    private void initView() {

        mLeftBtn.setOnClickListener(this);
        mRightBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText("密码验证");

        mGridPasswordView = (GridPasswordView) findViewById(R.id.gv);
        // UNLOCK takes 8 characters and the other two types take 6, so onMaxLength fires after the
        // 8th or the 6th character.
        if (mVerifyType == PASSWORD_VERIFY_TYPE.UNLOCK) {
            mGridPasswordView.setPasswordLength(8);
        } else {
            mGridPasswordView.setPasswordLength(6);
        }

        //监听
        mGridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {
            }
            @Override
            public void onMaxLength(final String psw) {
                // Shown before the task starts and dismissed at the start of onPostExecute,
                // whatever the outcome.
                final AlertDialog alertDialog = UIUtils.showWaitDialog(PasswordVerifyActivity.this, false,false);
                // The device calls run off the UI thread on MyApplication.LIMITED_TASK_EXECUTOR.
                // The Integer result is 0 on success, -1 only for a failed scene password check,
                // and otherwise the last ErrorsManager code.
                new AsyncTask<Void, Void, Integer>() {
                    @Override
                    protected Integer doInBackground(Void... params) {
                        //当前是场景设置 先进行密码验证，再进行场景设置
                        if (mVerifyType == PASSWORD_VERIFY_TYPE.SCENE_CONFIG) {
                            // A scene change takes two steps in order: the password must verify
                            // before setSceneMode is sent, and a wrong password returns -1 without
                            // touching the scene.
                            boolean result = InstantSignalBusiness.getInstance().verifyPassword(mIndoorDevice, psw);
                            if (!result) {
                                return -1;
                            } else {
                                result = InstantSignalBusiness.getInstance().setSceneMode(mIndoorDevice, mSceneType);
                                if (!result) {
                                    // getLastError is read right after the failing setSceneMode
                                    // call.
                                    int errorCode = ErrorsManager.getInstance().getLastError();
                                    return errorCode;
                                }
                            }
                            //开锁
                        } else if (mVerifyType == PASSWORD_VERIFY_TYPE.UNLOCK) {
                            // Unlock sends the password together with the lock id in a single
                            // call, with no separate verify step.
                            boolean result = InstantSignalBusiness.getInstance().smartLockUnlock(mIndoorDevice, mLockId, psw);
                            if (!result) {
                                int errorCode = ErrorsManager.getInstance().getLastError();
                                return errorCode;
                            }
                            //部署设置
                        } else {
                            // Deploy config only verifies the password. A failure returns the
                            // ErrorsManager code, but onPostExecute shows the same message for any
                            // non-zero value.
                            boolean result = InstantSignalBusiness.getInstance().verifyPassword(mIndoorDevice, psw);
                            if (!result) {
                                int errorCode = ErrorsManager.getInstance().getLastError();
                                return errorCode;
                            }
                        }
                        // Reached only when every call for the chosen type succeeded.
                        return 0;
                    }
                    @Override
                    protected void onPostExecute(Integer result) {
                        super.onPostExecute(result);
                        alertDialog.dismiss();
                        if (mVerifyType == PASSWORD_VERIFY_TYPE.SCENE_CONFIG) {
                            if (result != 0) {
                                // For example, a wrong password gives -1 and the verify-failed
                                // toast, while a refused scene change gives an error code and the
                                // set-scene-failed toast.
                                if (result == -1) {
                                    UIUtils.showToast(PasswordVerifyActivity.this, getString(R.string.kVerifyPasswordFailed));
                                } else {
                                    UIUtils.showToast(PasswordVerifyActivity.this, getString(R.string.kSetSceneFailed));
                                }
                                // Clearing and refocusing lets the user type again; reaching full
                                // length again starts a fresh task.
                                mGridPasswordView.clearPassword();
                                mGridPasswordView.forceInputViewGetFocus();
                            } else {
                                // Each branch stores the same value as mSceneType on the device
                                // object before the screen closes.
                                if (mSceneType == ConfigConstant.SCENE_TYPE.SCENE_HOME) {
                                    mIndoorDevice.setSceneType(ConfigConstant.SCENE_TYPE.SCENE_HOME);
                                } else if (mSceneType == ConfigConstant.SCENE_TYPE.SCENE_SLEEP) {
                                    mIndoorDevice.setSceneType(ConfigConstant.SCENE_TYPE.SCENE_SLEEP);
                                } else if (mSceneType == ConfigConstant.SCENE_TYPE.SCENE_OUTDOOR) {
                                    mIndoorDevice.setSceneType(ConfigConstant.SCENE_TYPE.SCENE_OUTDOOR);
                                } else {
                                    mIndoorDevice.setSceneType(ConfigConstant.SCENE_TYPE.SCENE_CUSTOM);
                                }
                                finish();
                            }
                        //开锁
                        } else if (mVerifyType == PASSWORD_VERIFY_TYPE.UNLOCK) {
                            if (result != 0) {
                                // Unlock failures show the text ErrorsManager returns for the code
                                // instead of a fixed string.
                                String errorStr = ErrorsManager.getInstance().getErrorString(result);
                                UIUtils.showToast(PasswordVerifyActivity.this, errorStr);
                                mGridPasswordView.clearPassword();
                                mGridPasswordView.forceInputViewGetFocus();
                            } else {
                                UIUtils.showToast(PasswordVerifyActivity.this, getString(R.string.kUnlockSuccess));
                                finish();
                            }
                        //部署设置密码验证
                        } else if (mVerifyType == PASSWORD_VERIFY_TYPE.DEPLOY_CONFIG){
                            if (result != 0) {
                                UIUtils.showToast(PasswordVerifyActivity.this, getString(R.string.kVerifyPasswordFailed));
                                mGridPasswordView.clearPassword();
                                mGridPasswordView.forceInputViewGetFocus();
                            } else {
                                // On success this opens the deploy settings screen and finishes
                                // this one, so Back from there does not return to password entry.
                                Intent i = new Intent(PasswordVerifyActivity.this, DeployConfigActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only the left title button is handled; the right one is hidden in initView.
        if (v == mLeftBtn) {
            finish();
        }
    }
}
