/*
 * Presents the account login screen: it checks the entered credentials, runs
 * OBLATIXLoginAsyncTask, and on success opens either MainActivity or, when launched from a
 * notification, MainActivity or CallInFromOutDoorActivity depending on the message type. A status
 * listener registered with the OBLATIXAccountBusiness singleton in setListeners saves the account
 * on a successful login and posts each status to MyHandler, which shows or hides the wait overlay
 * on the main thread; onDestroy unregisters it. Failed logins go to handleErrorCode, which opens
 * an image-verification screen, shows the SMS-verification dialog, or shows a toast. onCreate must
 * run findViews before setListeners and initData, because both use the view fields.
 */
package com.dalsabex.visualintercom.ui.control.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.ConfigurePreference;
import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.OBLATIXConstant;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.business.interfaces.IEZVIZAccountBusiness;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.component.ClearEditText;
import com.dalsabex.visualintercom.ui.component.CustomProgressDialog;
import com.dalsabex.visualintercom.ui.control.callin.CallInFromOutDoorActivity;
import com.dalsabex.visualintercom.ui.control.register.OBLATIXInputPhoneActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

/**
 * Hands itself to MyApplication in onCreate and holds the login form state that is shared by the
 * click handlers, the status listener and the async task.
 */
public class LoginActivity extends Activity {
    /*
     *  OBLATIX
     */
    public static final int SERVER_CHINA = 0;
    /**
     * These two values are the only cases updateSelectServerText handles; initSelectServerState
     * picks SERVER_CHINA when the stored language flag is true and SERVER_INTERNATIONAL otherwise.
     */
    public static final int SERVER_INTERNATIONAL = 1;

    /*
     *  Layout
     */
    private ClearEditText mCEAccount;
    
    /**
     * Password field. Its trimmed text only decides whether the login button is enabled; the
     * untrimmed text is what gets sent to the login task.
     */
    private ClearEditText mCEpwd;

    private Button mBTNLogin;
    
    private TextView mTVForget;
    
    private TextView mRegBtn;
    
    /**
     * Wait overlay that MyHandler shows for any login status other than login or logout;
     * onBackPressed ignores the back key while it is visible.
     */
    private RelativeLayout mLLWaitprogressBar;
    private RelativeLayout mFLLoginLayout;
    /**
     * Inline image-verification row, hidden after a successful login and when the user picks SMS
     * verification.
     */
    private RelativeLayout mLLImageVerify;
    private ClearEditText mImageVerifyEditText;
    private ImageView mImageCodeImageView;
    private ProgressBar mLoadingVerifyCodePb;
    private RelativeLayout mImageVerifyLayout;
    
    /*
     *  global varirable define
     */
    // service
    private InputMethodManager mInputMethodManager;
    private CustomProgressDialog progressDialog = null;
    /**
     * Created during field initialisation on the thread that builds the activity, so messages from
     * the status listener and from the image-code thread are handled by MyHandler on that thread's
     * looper.
     */
    private Handler mMsgHandler = new MyHandler();
    // variable
    private String mSmsVerifyCode = "";
    /**
     * Text from the inline image-code field, passed to the login task as the image code; it is the
     * empty string when nothing was typed.
     */
    private String mVerifyCodeStr = ""; 
    
    public static final int IMAGE_CODE_MESSAGE_WHAT = 1;
    public static final int SMS_CODE_MESSAGE_WHAT = 2;
    /**
     * MyHandler handles IMAGE_CODE_MESSAGE_WHAT and OBLATIX_LOGIN_STATE_WHAT; every other code
     * falls to its default branch and is ignored.
     */
    public static final int OBLATIX_LOGIN_STATE_WHAT = 3;
    
    // listener
    private IEZVIZAccountBusiness.OnLoginStatusListener mLoginStatuslistener;
    // Dialog
    private AlertDialog mSmsVerifyCodeDialog;
    // data
    private Drawable mVerifyCodeImg;
    /**
     * Set from the "IS_FROM_CLOUDMESSAGE" extra in onCreate; onPostExecute reads it to choose
     * where a successful login goes.
     */
    private boolean mIsFromNotify = false;
    
    public boolean isFromNotify() {
		return mIsFromNotify;
	}

    /**
     * Stays true on the first run (OBLATIXConstant.isFirst); otherwise initAutoLoginState loads it
     * from preferences. The status listener saves it back when a login succeeds.
     */
    private boolean mIsAutoLogin = true;
    private String mLoginName;
    private String mLoginPassword;
    /**
     * Filled by getMessage only when mIsFromNotify is true; onPostExecute reads its type, serial
     * and channel to route after login.
     */
    private CloudMessage mCloudMessage = null;
    

    public static final int IMAGE_VERIFY_CODE_FRAME = 1;
    
    /**
     * Step order matters: views are looked up first, then the listeners and the listener
     * registration, then initData, which prefills the fields and sets the button state; the
     * auto-login task starts only after all of that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().setLoginActivity(this);
        setContentView(R.layout.activity_oblatix_login);
        
        mInputMethodManager =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        findViews();
        setListeners();
        initData();
        
        // Read before the auto-login task starts, and the task's onPostExecute runs later on the
        // main thread, so the flag and mCloudMessage are already set when the routing decision is
        // made.
        mIsFromNotify = getIntent().getBooleanExtra(
                "IS_FROM_CLOUDMESSAGE", false);
		if (mIsFromNotify) {
			mCloudMessage = getMessage(getIntent());
		}
        // Auto-login uses the stored username and password with empty image and SMS codes. Setting
        // the password text also triggers the password TextWatcher, which updates the login
        // button.
        if (ConfigurePreference.getInstance().getAutoLoginState()) {
            mCEpwd.setText(ConfigurePreference.getInstance().getLoginPassword());
            OBLATIXLoginAsyncTask loginAsyncTask = new OBLATIXLoginAsyncTask(this, 
                ConfigurePreference.getInstance().getLoginUsername(), 
                ConfigurePreference.getInstance().getLoginPassword(),
                "", "", ConfigurePreference.getInstance().getLastLanguageState());
            loginAsyncTask.execute(null, null, null);
        }
    }
    
    // ************************************************************************
    // @name View找寻
    // ************************************************************************
    private void findViews() {
        mCEAccount = (ClearEditText)findViewById(R.id.ce_oblatix_login_account);
        mCEpwd = (ClearEditText)findViewById(R.id.ce_oblatix_login_pwd);
        
        mTVForget = (TextView)findViewById(R.id.tv_oblatix_login_forget_tv);
        mBTNLogin = (Button)findViewById(R.id.btn_oblatix_login_login);
        
        mRegBtn = (TextView)findViewById(R.id.oblatix_login_reg_tv);
        
        mLLWaitprogressBar = (RelativeLayout)findViewById(R.id.ll_oblatix_login_wait_progress_bar);
        mFLLoginLayout= (RelativeLayout)findViewById(R.id.oblatix_login_layout);
        
        mLLImageVerify = (RelativeLayout) findViewById(R.id.rl_oblatix_login_verify);
        mImageVerifyEditText = (ClearEditText) findViewById(R.id.ce_oblatix_login_verify);
        mImageCodeImageView = (ImageView) findViewById(R.id.devicemanager_image_verify_code_iv);
        mLoadingVerifyCodePb = (ProgressBar) findViewById(R.id.devicemanager_load_verify_code_pb);
    }
    
    /**
     * @desc:注册监听
     */
    private void setListeners() {
        // Hides the keyboard and then validates. The name is trimmed and must be at least 4
        // characters, so " abcd " passes as "abcd" but "abc" shows a toast whose wording depends
        // on the language flag. The password is not trimmed and only has to be non-empty.
        mBTNLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏软键盘
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mLoginName = mCEAccount.getText().toString().trim();
                mLoginPassword = mCEpwd.getText().toString();
                
                if(mLoginName.length() < 4) {
                    if (ConfigurePreference.getInstance().getLastLanguageState()) {
                        UIUtils.showToast(LoginActivity.this, 
                                getString(R.string.kSP7UserNameAndPhoneNumLengthLimit));
                    }
                    else {
                        UIUtils.showToast(LoginActivity.this, 
                                getString(R.string.kSP7UserNameAndEmailLengthLimit));
                    }
                    
                } else if (TextUtils.isEmpty(mLoginPassword)) {
                    UIUtils.showToast(LoginActivity.this,
                            getString(R.string.kErrorDevicePasswordNull));
                    
                } else {
                    // Sends whatever the inline image-code field holds; an empty field is
                    // normalised to "" so the task always receives a non-null code.
                    mVerifyCodeStr = mImageVerifyEditText.getText().toString();
                    if (TextUtils.isEmpty(mVerifyCodeStr)) {
                        mVerifyCodeStr = "";
                    }
                    new OBLATIXLoginAsyncTask(LoginActivity.this, mLoginName, 
                            mLoginPassword, mVerifyCodeStr, "", 
                            ConfigurePreference.getInstance().getLastLanguageState())
                            .execute(null, null, null);
                }
            }   
        });
        // Opens the phone-input screen in registration mode under request code 11.
        mRegBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	IntentFromAToBforResult(
                        LoginActivity.this, OBLATIXInputPhoneActivity.class,
                        "Type", "OBLATIX_REGISTER", 
                        11);
                
            }
        });
        // Opens the same phone-input screen in password-reset mode under request code 12, and adds
        // the "Account" extra only when the account field is non-empty after trimming.
        mTVForget.setOnClickListener(new View.OnClickListener() {            
            @Override
            public void onClick(View v) {
                mLoginName = mCEAccount.getText().toString().trim();
                if (mLoginName.equals("")) {
                    IntentFromAToBforResult(LoginActivity.this, 
                            OBLATIXInputPhoneActivity.class, 
                            "Type", "OBLATIX_FORFET_PWD",
                            12);
                }
                else {
                    IntentFromAToBforResult(LoginActivity.this, 
                            OBLATIXInputPhoneActivity.class, 
                            "Type", "OBLATIX_FORFET_PWD",
                            "Account", mLoginName,
                            12);
                }
            }
        });
        
        // Tapping the code image fetches a fresh image code for mLoginName.
        mImageCodeImageView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	getImageCode();
            }
        });
        
        // On OBLATIX_LOGIN it clears every stored device password when the stored username differs
        // from mLoginName, so one account's saved device passwords are not reused under another,
        // and then saves the auto-login flag and the credentials. Every status, successful or not,
        // is forwarded to MyHandler rather than touching views here.
        mLoginStatuslistener = new IEZVIZAccountBusiness
                .OnLoginStatusListener() {
            
            @Override
            public void onLoginStatusChange(
                    IEZVIZAccountBusiness.LoginStatus status) {
                if (IEZVIZAccountBusiness.LoginStatus.OBLATIX_LOGIN == status) {
                	String lastLoginUserName = ConfigurePreference.getInstance().getLoginUsername();
                	if (!lastLoginUserName.equals(mLoginName)) {
                		ConfigurePreference.getInstance().removeAllDevicePw();
                    }
					ConfigurePreference.getInstance().saveAutoLoginState(mIsAutoLogin);
					ConfigurePreference.getInstance().saveAccountInfo(
							mLoginName, mLoginPassword);
                } 
                Message msg = new Message();
                msg.what = OBLATIX_LOGIN_STATE_WHAT;
                msg.obj = status;
                if (null != mMsgHandler) {
                    mMsgHandler.sendMessage(msg);
                }
            }
        };
        // Pairs with the unregister call in onDestroy; status changes reach this activity only
        // while it is registered.
        OBLATIXAccountBusiness.getInstance()
            .registerLoginStatusListener(mLoginStatuslistener);
        
        // Enables login only when both trimmed fields are non-empty, so a password of three spaces
        // keeps the button disabled even though the click handler itself would accept it.
        mCEAccount.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!mCEAccount.getText().toString().trim().equals("") 
						&& !mCEpwd.getText().toString().trim().equals("")) {
					mBTNLogin.setEnabled(true);
				} else {
					mBTNLogin.setEnabled(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
        
        // Mirrors the account watcher so that editing either field re-evaluates the same rule.
        mCEpwd.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!mCEAccount.getText().toString().trim().equals("") 
						&& !mCEpwd.getText().toString().trim().equals("")) {
					mBTNLogin.setEnabled(true);
				} else {
					mBTNLogin.setEnabled(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
    }
    
    /**
     * The SMS dialog is built first so handleErrorCode can show it after any failed login. The
     * button state is set last because initAutoLoginState may fill in the account field.
     */
    public void initData() {
        createSmsVerifyCodeDialog();
        initSelectServerState();
        initAutoLoginState();
        //设置设置登录按钮状态
        initLoginBtnState();
    }
    
    /**
     * @desc:创建短信验证框
     */
    public void createSmsVerifyCodeDialog() {
        // Built once here and reused; both buttons dismiss the same mSmsVerifyCodeDialog instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.kSMSVerifyCodePrompt);
        // Hides the inline image row and opens OBLATIXBindDeviceSMSActivity with the current
        // credentials under request code 13.
        builder.setPositiveButton(R.string.kVerifyNow, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 短信验证
                mLLImageVerify.setVisibility(View.GONE);
                mSmsVerifyCodeDialog.dismiss();
                IntentFromAToBforResult(LoginActivity.this, 
                        OBLATIXBindDeviceSMSActivity.class, 
                        "LoginName", mLoginName, 
                        "LoginPassword", mLoginPassword,
                        13);
            } 
        });
        
        builder.setNegativeButton(R.string.kCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mSmsVerifyCodeDialog.dismiss();
            } 
        });
        
        mSmsVerifyCodeDialog = builder.create();
    }
    
    /**
     * After the first successful login in this process OBLATIXConstant.isFirst is false, so stored
     * credentials are loaded into the fields and the account box is prefilled. The current
     * business status is then posted to MyHandler so the wait overlay matches any login already in
     * progress.
     */
    private void initAutoLoginState() {
        if (OBLATIXConstant.isFirst) {
            mIsAutoLogin = true;
        }else{
            mIsAutoLogin = ConfigurePreference.getInstance().getAutoLoginState();
            mLoginName = ConfigurePreference.getInstance().getLoginUsername();
            mLoginPassword = ConfigurePreference.getInstance().getLoginPassword();
            mCEAccount.setText(mLoginName);
        }
        
        IEZVIZAccountBusiness.LoginStatus status = OBLATIXAccountBusiness.getInstance().getLoginStatus();
        if (IEZVIZAccountBusiness.LoginStatus.OBLATIX_LOGOUT != status) {
            Message msg = new Message();
            msg.what = OBLATIX_LOGIN_STATE_WHAT;
            msg.obj = status;
            if (null != mMsgHandler) {
                mMsgHandler.sendMessage(msg);
            }
        }
    }
    
    /**
     * @desc:根据用户名密码是否为空设置登录按钮的状态
     */
    private void initLoginBtnState() {
    	// Uses the same both-fields-non-empty rule as the TextWatchers, so the button is correct
    	// before any typing happens.
    	if (!mCEAccount.getText().toString().trim().equals("") 
				&& !mCEpwd.getText().toString().trim().equals("")) {
			mBTNLogin.setEnabled(true);
		} else {
			mBTNLogin.setEnabled(false);
		}
    }
    
    /**
     * The stored language flag picks which hint set the account field shows.
     */
    private void initSelectServerState() {
        if (ConfigurePreference.getInstance().getLastLanguageState()) {
            updateSelectServerText(SERVER_CHINA);
        }
        else {
            updateSelectServerText(SERVER_INTERNATIONAL);
        }
    }
    
    /**
     * Does the same removal as onDestroy, for callers that need to detach the listener earlier.
     */
    public void unregisterLoginStatusListener() {
        OBLATIXAccountBusiness.getInstance().unregisterLoginStatusListener(mLoginStatuslistener);
    }
    
    /**
     * Both cases set the same password hint and differ only in the account hint, which is
     * username/phone for SERVER_CHINA and username/email for SERVER_INTERNATIONAL; any other value
     * leaves the hints unchanged.
     */
    protected void updateSelectServerText(int server) {
        switch(server) {
        case SERVER_CHINA:
            mCEAccount.setHint(getResources().getString(R.string.kUserName) + "/"
                    + getResources().getString(R.string.kPhoneNum));
            mCEpwd.setHint(R.string.kPassword);
            break;
        case SERVER_INTERNATIONAL:
            mCEAccount.setHint(getResources().getString(R.string.kUserName) + "/"
                    + getResources().getString(R.string.kEmail));
            mCEpwd.setHint(R.string.kPassword);
            break;
        default:
            break;
        }
    }
    // ************************************************************************
    // @name 刷新用户界面
    // ************************************************************************
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the image stored by getImageCode's thread; that thread assigns
                // mVerifyCodeImg before it sends this message.
                case IMAGE_CODE_MESSAGE_WHAT:
                    mLoadingVerifyCodePb.setVisibility(View.GONE);
                    mImageCodeImageView.setVisibility(View.VISIBLE);
                    mImageCodeImageView.setImageDrawable(mVerifyCodeImg);
                    break;
                case OBLATIX_LOGIN_STATE_WHAT:
                    // Both login and logout mean no request is pending, so the overlay is hidden;
                    // every other status shows it.
                    IEZVIZAccountBusiness.LoginStatus status = (IEZVIZAccountBusiness.LoginStatus) msg.obj;
                    if (IEZVIZAccountBusiness.LoginStatus.OBLATIX_LOGIN == status) {
                        mLLWaitprogressBar.setVisibility(View.GONE);
                    } else if (
                            IEZVIZAccountBusiness.LoginStatus.OBLATIX_LOGOUT == status) {
                        mLLWaitprogressBar.setVisibility(View.GONE);
                    } else {
                    	mLLWaitprogressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    
    // ************************************************************************
    // @name 异步登录
    // ************************************************************************
    public class OBLATIXLoginAsyncTask extends BaseLoginAsyncTask {
        private static final String TAG = "OBLATIXLoginAsyncTask";
        /**
         * Modal wait dialog, shown in onPreExecute and dismissed first in onPostExecute, so it
         * covers the whole request.
         */
        AlertDialog waitDialog;

        /**
         * The image and SMS codes may be empty strings; the auto-login path always passes both as
         * "".
         */
        public OBLATIXLoginAsyncTask(Context context, String userName, 
                String password, String imageCode, String SMSCode, 
                boolean isChinese) {
            super(context, userName, password, imageCode, SMSCode, isChinese);
        }

        @Override
        protected void onPreExecute() {
            waitDialog = UIUtils.showWaitDialog(LoginActivity.this, false, false);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            waitDialog.dismiss();
            // error and mImageCodeDrawable come from BaseLoginAsyncTask and are handed to
            // handleErrorCode to pick the recovery path.
            if (!result) {
                // 登陆失败
                handleErrorCode(error, mImageCodeDrawable);
            } else {
                // 登陆成功
            	mLLImageVerify.setVisibility(View.GONE);
            	// A successful login clears the inline verification state, marks the process as no
            	// longer on its first login, and turns auto-login on.
            	mImageVerifyEditText.setText("");
            	
            	// 设置非第一次登陆
	            OBLATIXConstant.isFirst = false;
	            // 登陆成功保存自动登录状态
	            ConfigurePreference.getInstance().saveAutoLoginState(true);
	            // Without a notification it opens MainActivity with the flag false. From a
	            // notification, message type 1 opens MainActivity with the flag true, and any
	            // other type opens the incoming-call screen with the device serial and channel.
	            // Each branch finishes this activity.
	            if (!mIsFromNotify) {
					// 表示不是从通知栏跳转过来的
					Intent intent = new Intent();
					intent.setClass(mContext, MainActivity.class);
					intent.putExtra("IS_FROM_CLOUDMESSAGE", false);
		            startActivity(intent);
		            finish();
				} else {
					if (mCloudMessage.getMsgType() == 1) {
						Intent intent = new Intent();
						intent.setClass(mContext, MainActivity.class);
						intent.putExtra("IS_FROM_CLOUDMESSAGE",
								true);
						startActivity(intent);
						finish();
					} else {
						// 呼叫消息
						Intent intent = new Intent(mContext,
								CallInFromOutDoorActivity.class);
						// NEW_TASK is added only on the call branch, and that branch alone marks
						// the speaking status in MyApplication after finishing.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("device_serial",
								mCloudMessage.getDeviceSerialNo());
						intent.putExtra("channel_no", mCloudMessage.getChannelNo());
						intent.putExtra("FROM_LOGIN_ACTIVITY", true);
						startActivity(intent);
						finish();
						MyApplication.getInstance().setSpeakingStatus(true);
					}
				}
            }
        }  
    }
    
    /**
     * 错误码处理，区分登陆失败各种状态
     * @param error 错误码
     * @param image 图形验证码
     */
    public void handleErrorCode(int error, Drawable image) {
        // The display string is looked up first so that every branch can use it. Code 101015 shows
        // a toast, stores the image in MyApplication and opens the image-verification screen with
        // the credentials, without waiting for a result. Code 106002 opens the SMS dialog, and any
        // other code only shows a toast.
        String str = ErrorsManager.getInstance().getErrorString(error);
        switch (error) {
        // 101015  判断图形验证码是否弹框
        case 101015:
            UIUtils.showToast(LoginActivity.this, str);
            MyApplication.getInstance().setImageCodeDrawable(image);
            Intent intent = new Intent(LoginActivity.this, OBLATIXInputImageVerifyCodeActivity.class);
            intent.putExtra("AccountName", mLoginName);
            intent.putExtra("Password", mLoginPassword);
            startActivity(intent);
            break;
        // 短信验证
        case 106002:
            mSmsVerifyCodeDialog.show();
            break;
        default:
            UIUtils.showToast(LoginActivity.this, str);
            break;
        }
    }
    
    
    //显示图形验证码框并加载
    private void showImageVerifyLayout() {
    	// Shows the inline image row, clears it and loads a new code through getImageCode.
    	mLLImageVerify.setVisibility(View.VISIBLE);
    	mImageVerifyEditText.setText("");
    	
    	getImageCode();
    }
    
    /**
     * The spinner replaces the image at once. The fetch for mLoginName runs on a new thread, and
     * the IMAGE_CODE_MESSAGE_WHAT message makes MyHandler swap the spinner back for the image on
     * the main thread.
     */
    private void getImageCode() {
    	mImageVerifyEditText.setText("");
        mLoadingVerifyCodePb.setVisibility(View.VISIBLE);
        mImageCodeImageView.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mVerifyCodeImg = OBLATIXAccountBusiness.getInstance().getImageCode(mLoginName);
                Message msg = new Message();
                msg.what = IMAGE_CODE_MESSAGE_WHAT;
                if (null != mMsgHandler) {
                    mMsgHandler.sendMessage(msg);
                }
            }
        }).start();
    }
    
    /**
     * Opens MainActivity only when the business already reports OBLATIX_LOGIN; this activity stays
     * open.
     */
    public void checkState() {
    	IEZVIZAccountBusiness.LoginStatus status = OBLATIXAccountBusiness.getInstance().getLoginStatus();
    	if (IEZVIZAccountBusiness.LoginStatus.OBLATIX_LOGIN == status) {
    		IntentFromAToB(LoginActivity.this, MainActivity.class);
    	}
    }
    
    /**
     * Removes the listener added in setListeners so that status changes stop reaching this
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
    	super.onDestroy();
        OBLATIXAccountBusiness.getInstance().unregisterLoginStatusListener(mLoginStatuslistener);
    }
    
    /**
     * @desc:Activity跳转方法
     * @param context 上下文信息
     * @param clazz 要跳转的Activity的class文件
     * @return 无
     */
    public void IntentFromAToB(Context context, Class<?> clazz) {
        // Any exception from starting the activity is printed and swallowed, so the caller gets no
        // sign that navigation failed.
        try {
            Intent ToIntent = new Intent();
            ToIntent.setClass(context, clazz);
            startActivity(ToIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * @desc:Activity根据requestcode跳转并设置接收返回值的方法
     * @param context 上下文信息
     * @param clazz 要跳转的Activity的class文件
     * @param requestcode 请求码
     * @return 无
     */
    public void IntentFromAToBforResult(Context context, Class<?> clazz, int requestcode) {
        // Same swallowing of exceptions as IntentFromAToB; the result comes back under
        // requestcode.
        try {
            Intent ToIntent = new Intent();
            ToIntent.setClass(context, clazz);
            startActivityForResult(ToIntent, requestcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * @desc:Activity传递字符串并根据requestcode跳转并设置接收返回值的方法 只能传递字符串
     * @param context 上下文信息
     * @param clazz 要跳转的Activity的class文件
     * @param requestcode 请求码
     * @param key key值
     * @param value 要传递的字符串
     * @return 无
     */
    public void IntentFromAToBforResult(Context context, Class<?> clazz, 
            String key, String value, int requestcode) {
        // A null key skips the extra and starts the activity without it.
        try {
            Intent ToIntent = new Intent();
            if (null != key) {
                ToIntent.putExtra(key, value);
            }
            ToIntent.setClass(context, clazz);
            startActivityForResult(ToIntent, requestcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * @desc:Activity传递字符串并根据requestcode跳转并设置接收返回值的方法 可以传递两个字符串
     * @param context 上下文信息
     * @param clazz 要跳转的Activity的class文件
     * @param requestcode 请求码
     * @param key1
     * @param value1
     * @param key2
     * @param value2
     * @return 无
     */
    public void IntentFromAToBforResult(Context context, Class<?> clazz, 
            String key1, String value1, String key2, String value2,
            int requestcode) {
        // Each key is checked on its own, so either pair can be left out by passing a null key.
        try {
            Intent ToIntent = new Intent();
            if (key1 != null) {
                ToIntent.putExtra(key1, value1);
            }
            if (key2 != null) {
                ToIntent.putExtra(key2, value2);
            }
            ToIntent.setClass(context, clazz);
            startActivityForResult(ToIntent, requestcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // ************************************************************************
    // @name 用户注册返回
    // ************************************************************************
    @Override
    protected void onNewIntent(Intent intent) {
    	// Reads "Type" as an int, defaulting to 0. The password is cleared when auto-login is off,
    	// and also for types 12 and 10 whatever the auto-login state.
    	int requestCode = intent.getIntExtra("Type", 0);
    	if (!ConfigurePreference.getInstance().getAutoLoginState()) {
            mCEpwd.setText("");
    	}
    	if (requestCode == 12) {
            mCEpwd.setText("");
        } else if (requestCode == 10) {
            mCEpwd.setText("");
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back is ignored while the wait overlay shows, which keeps the screen open during a
        // pending login.
        if (mLLWaitprogressBar.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }
    
    /**
     * Called only when the launch intent had "IS_FROM_CLOUDMESSAGE" set to true, so extras are
     * present. Keys that are missing give Bundle defaults: null strings, 0 for the ints and false
     * for the read flag.
     */
    private CloudMessage getMessage(Intent intent) {
    	Bundle bundle = intent.getExtras();
		String msgId = bundle.getString("notification_message_alarm_id");
		String deviceSerialNo = bundle.getString("notification_device_serial");
		String deviceName = bundle.getString("notification_device_name");
		int channelNo = bundle.getInt("notification_channel_number");
		int msgType = bundle.getInt("notification_message_type");
		int msgChildType = bundle.getInt("notification_message_child_type");
		String msgTime = bundle.getString("notification_message_time");
		boolean msgStatus = bundle.getBoolean("notification_message_read_status");
		CloudMessage cloudMessage = new CloudMessage();
		cloudMessage.setMsgId(msgId);
		cloudMessage.setDeviceSerialNo(deviceSerialNo);
		cloudMessage.setDeviceName(deviceName);
		cloudMessage.setChannelNo(channelNo);
		cloudMessage.setMsgType(msgType);
		cloudMessage.setMsgChildType(msgChildType);
		cloudMessage.setMsgTime(msgTime);
		cloudMessage.setRead(msgStatus);
		return cloudMessage;
	}
      
}
