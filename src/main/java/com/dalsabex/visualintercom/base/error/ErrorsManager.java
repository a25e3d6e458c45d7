/*
 * Keeps one error code per calling thread and turns codes into localized messages for display. A
 * caller records a failure with setLastError, or with the CAS, RTSP or PlaySDK variant, which
 * first adds a base offset from LastErrorCode. The caller reads the code back on the same thread
 * with getLastError and passes it to getErrorString. setLastError also posts a task to the
 * application's main-thread handler. For token failure codes that task raises a shared
 * token-invalid flag and sends a TOKEN_INVALID broadcast, and for the server-busy code it shows a
 * toast.
 */
package com.dalsabex.visualintercom.base.error;

import android.content.Context;
import android.content.Intent;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.OBLATIXConstant;
import com.dalsabex.visualintercom.utils.UIUtils;

/**
 * Lazily created singleton; the private constructor means every caller must go through getInstance
 * and so shares one instance and one ThreadLocal.
 */
public class ErrorsManager {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static ErrorsManager mInstance;
    /**
     * The MyApplication instance, used for every getString, broadcast and toast in this class.
     */
    private Context mContext;
    // token是否过期
    private boolean mIsAccessTokenInvalid = false;

    /**
     * Each thread sees only its own last code, so a code set on a worker thread is invisible to
     * getLastError on the main thread. Nothing here ever removes an entry, so on a reused pool
     * thread a code survives into later tasks until that thread sets another.
     */
    private ThreadLocal<Integer> mThreadLocal = new ThreadLocal<>();

    private ErrorsManager() {
        // Runs once, on the first getInstance call, so MyApplication must already exist by then or
        // mContext stays null for the life of the singleton.
        mContext = MyApplication.getInstance();
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads calling this for
     * the first time at once still end up with the same instance.
     */
    public static synchronized ErrorsManager getInstance() {
        if (mInstance == null) {
            mInstance = new ErrorsManager();
        }
        return mInstance;
    }

    // 保存某一个函数调用后的错误码
    public void setLastError(final int errorCode) {
        // The code is stored before anything is posted, so the caller can read it back on this
        // thread at once. The token flag and broadcast happen later on the main thread, so
        // isAccessTokenInvalid may not yet reflect this code when the call returns.
        mThreadLocal.set(errorCode);

        /**
         * 这个函数很可能不在主线程中调用，所以需要post到主线程中做toast
         */
        MyApplication.getInstance().getHandler().post(new Runnable() {
            // errorCode is a final parameter captured by the task, so the task acts on this call's
            // code even if the thread records another code before the task runs. The token values
            // 110002, 110003, 395412, 6002 and 6003 all differ from the busy value 110029, so at
            // most one of the two branches fires.
            @Override
            public void run() {
                // 6002、6003同样视为token失效
                if (errorCode == LastErrorCode.ERROR_WEB_ACCESS_TOKEN_INVAILD
                        || errorCode == LastErrorCode.ERROR_WEB_ACCESS_TOKEN_EXPIRE
                        || errorCode == LastErrorCode.ERROR_STREAM_VTDU_STATUS_412
                        || errorCode == 6002
                        || errorCode == 6003) {

                    // 设置token过期
                    setAccessTokenStatus(true);

                    // 通知token过期
                    mContext.sendBroadcast(new Intent(OBLATIXConstant.TOKEN_INVALID));
                }

                // Within setLastError this is the only code that produces a toast; any other code
                // is stored and can be turned into text with getErrorString.
                if (errorCode == LastErrorCode.ERROR_OBLATIX_SERVER_BUSY) {
                    UIUtils.showToast(mContext, mContext.getString(R.string.kErrorOblatixServerBusy));
                }
            }
        });
    }

    /**
     * Moves a CAS code into its own range: 70 becomes 380070, which is
     * ERROR_CAS_PLAYBACK_NO_FILE_FOUND and shows the no-recording message. Unlike setLastError it
     * posts nothing, so no toast, flag change or broadcast follows.
     */
    public void setLastErrorCAS(int errorCode) {
        mThreadLocal.set(LastErrorCode.ERROR_CAS_BASE_ERROR + errorCode);
    }

    /**
     * Adds the RTSP base: 410 becomes 340410, ERROR_RTSP_DEVICE_CONNECTION_LIMIT, which
     * getErrorString maps to the over-max-link text. It stores only and posts nothing.
     */
    public void setLastErrorRTSP(int errorCode) {
        mThreadLocal.set(LastErrorCode.ERROR_RTSP_BASE_ERROR + errorCode);
    }

    /**
     * Adds 8000, so 12 is stored as 8012; no case in getErrorString matches that value, so it is
     * shown as the generic numbered message.
     */
    public void setLastErrorPlaySDK(int errorCode) {
        mThreadLocal.set(LastErrorCode.ERRIR_PLAYSDK_BASE_ERROR + errorCode);
    }

    /**
     * The only writer of the shared flag. setLastError's posted task calls it with true, and
     * calling it with false is the only way the flag goes back to false.
     */
    public void setAccessTokenStatus(boolean bTokenInvalid) {
        mIsAccessTokenInvalid = bTokenInvalid;
    }

    /**
     * Reads the shared flag, not this thread's code, so it reports token failures recorded on any
     * thread once their posted task has run.
     */
    public boolean isAccessTokenInvalid() {
        return mIsAccessTokenInvalid;
    }

    /**
     * Reading does not clear the code. It stays until this thread sets another one. A thread that
     * never set a code gets ERROR_DEFAULT (0).
     */
    public int getLastError() {
        Integer code = mThreadLocal.get();
        // A thread that never called a setter has no entry and get returns null. Returning that
        // null through the int return type would unbox it and throw a NullPointerException, so the
        // default is returned instead.
        if (code == null) {
            return LastErrorCode.ERROR_DEFAULT;
        } else {
            return code;
        }
    }

    /**
     * Turns a code, usually one from getLastError, into a localized message. Low literal labels
     * come first, then named constants from LastErrorCode, and codes that share a message are
     * stacked as fall-through cases. Case labels must be distinct constants, so a new
     * LastErrorCode value that equals an existing label will not compile.
     */
    public String getErrorString(int lastError) {
        // The database cases break without assigning, so for 5000 to 5004 this initial empty
        // string is returned instead of the numbered default text.
        String szErrorString = "";
        switch (lastError) {
        // 设备返回的错误码
        case 1: // 用户名密码错误
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorPasswordError);
            break;
        case 4:// 通道号错误
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorChannelError);
            break;
        case 5:// 连接到DVR的客户端个数超过最大
        // 426 and the RTSP limit code 340410 share device code 5's over-max-link message.
        case 426:
        case LastErrorCode.ERROR_RTSP_DEVICE_CONNECTION_LIMIT:
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorOverMaxLink);
            break;
        case 7:// 连接服务器失败
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorNetworkConnectFail);
            break;
        case 8:// 网络发送数据失败
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorNetworkSendError);
            break;
        case 9:// 网络接收数据失败
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorNetworkRecvError);
            break;
        case 10:// 网络接收数据超时
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorNetworkRecvTimeOut);
            break;
        case 11:// 网络传送的数据有误
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorNetworkErrorData);
            break;
        // Code 2 falls through to the same no-permission message as 13.
        case 2:
        case 13:// 无此权限
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorOperNoPermit);
            break;
        case 23:// 服务器不支持
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorNoSupport);
            break;
        case 52:
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorMaxUserNum);
            break;
        case 29:
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorNoOperation);
            break;
        case 96:
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorDdnsDevOffline);
            break;
        case 401:// 权限不足
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorNoEnoughPri);
            break;

        // Web返回错误 && Web自定义错误
        case LastErrorCode.ERROR_WEB_USERNAME_ILLEGAL:
            szErrorString = mContext.getString(R.string.kUserNameIllegal);
            break;
        case LastErrorCode.ERROR_WEB_USERNAME_USED:
            szErrorString = mContext.getString(R.string.kUserNameRegistered);
            break;
        case LastErrorCode.ERROR_WEB_PASSWORD_ILLEGAL:
            szErrorString = mContext.getString(R.string.kPasswordIllegal);
            break;
        case LastErrorCode.ERROR_WEB_PHONENUMBER_USED:
            szErrorString = mContext.getString(R.string.kPhoneNumRegisted);
            break;
        case LastErrorCode.ERROR_WEB_PHONENUM_ILLEGAL:
            szErrorString = mContext.getString(R.string.kPhoneNumIllegal);
            break;
        case LastErrorCode.ERROR_WEB_VERIFYCODE_SEND_FAILE:
            szErrorString = mContext.getString(R.string.kGetVerifyCodeFail);
            break;
        case LastErrorCode.ERROR_VERIFY_CODE_ERROR:
        case LastErrorCode.ERROR_WEB_VERIFY_CODE_ERROR:
            szErrorString = mContext.getString(R.string.kVerifyCodeError);
            break;
        case LastErrorCode.ERROR_WEB_VERIFYTIME_LIMITED:
            szErrorString = mContext.getString(R.string.kVerifyCodeBecomeInvalid);
            break;
        case LastErrorCode.ERROR_WEB_EMAIL_ILLEGAL:
            szErrorString = mContext.getString(R.string.kEmailInvalid);
            break;
        case LastErrorCode.ERROR_WEB_SET_EMAIL_REPEAT_ERROR:
            szErrorString = mContext.getString(R.string.kEmailRegisted);
            break;
        // The web wrong-password code 101014 reuses the local ERROR_APPLICATION_PASSWORD_WRONG
        // (5602) text further down.
        case LastErrorCode.ERROR_WEB_PASSWORD_ERROR:
            szErrorString = mContext
                    .getString(R.string.kErrorApplicationPasswordWrong);
            break;
        case LastErrorCode.ERROR_WEB_USER_LOCKED:
            szErrorString = mContext.getString(R.string.kAccountLocked);
            break;
        case LastErrorCode.ERROR_WEB_DEVICE_SN_ERROR:
            szErrorString = mContext.getString(R.string.kSerialNoInvalid);
            break;
        case LastErrorCode.ERROR_WEB_DEVICE_NOT_EXIT:
            szErrorString = mContext
                    .getString(R.string.kDeviceNotExist);
            break;
        case LastErrorCode.ERROR_WEB_DEVICE_ONLINE_ADD_OWN_AGAIN:
        case LastErrorCode.ERROR_WEB_DEVICE_OFFLINE_ADD_OWN_AGAIN:
            szErrorString = mContext
                    .getString(R.string.kDeviceAddedByOwnAccount);
            break;
        case LastErrorCode.ERROR_WEB_DEVICE_ONLINE_ADD_OTHER_ACCOUNT:
        case LastErrorCode.ERROR_WEB_DEVICE_OFFLINE_ADD_OTHER_ACCOUNT:
            szErrorString = mContext
                    .getString(R.string.kDeviceHasAdded);
            break;
        // The web not-online code 120023 and the local ERROR_DEVICE_OFFLINE (5609) give one
        // offline message.
        case LastErrorCode.ERROR_WEB_DIVICE_NOT_ONLINE:
        case LastErrorCode.ERROR_DEVICE_OFFLINE:
            szErrorString = mContext
                    .getString(R.string.kErrorP2PDeviceNotOnline);
            break;
        case LastErrorCode.ERROR_WEB_SMS_CODE_ERROR_LIMIT:
            szErrorString = mContext.getString(R.string.kVerifyCodeErrorTooManyTimesHint);
            break;
        case LastErrorCode.ERROR_WEB_USERNAME_PHONE_ERROR:
            szErrorString = mContext.getString(R.string.kUserNameOrPhoneNumNotExist);
            break;
        case LastErrorCode.ERROR_WEB_USERNAME_MAIL_ERROR:
            szErrorString = mContext.getString(R.string.kUserNameOrEmailNotExist);
            break;
        case LastErrorCode.ERROR_INNER_NETWORK_EXCEPTION:
            szErrorString = mContext.getString(R.string.kOblatixErrorNet);
            break;
        // Both CAS no-file codes, the local ERROR_NO_RECORD_FILE (5300) and the literal 1001 all
        // read as no recording.
        case LastErrorCode.ERROR_CAS_PLAYBACK_NO_FILE_FOUND:
        case LastErrorCode.ERROR_CAS_PLAYBACK_NO_FILE_MATCHED:
        case LastErrorCode.ERROR_NO_RECORD_FILE:
        case 1001:
            szErrorString = mContext
                    .getString(R.string.kErrorPlaybackNoRecording);
            break;
        case LastErrorCode.ERROR_NETWORK_NOT_REACHABLE:
            szErrorString = mContext.getString(R.string.kPleaseCheckNetwork);
            break;

        case LastErrorCode.ERROR_WEB_SERVER_EXCEPTION:
            szErrorString = mContext.getString(R.string.kServerError);
            break;
        case LastErrorCode.ERROR_WEB_NET_EXCEPTION:
            szErrorString = mContext
                    .getString(R.string.kErrorNetworkNotReachable);
            break;
        case LastErrorCode.ERROR_OUTDOOR_COMMUNICATION:
            szErrorString = mContext
                    .getString(R.string.kErrorOutdoorCommunication);
            break;
        case LastErrorCode.ERROR_ROOMNO_UNDEFINED:
            szErrorString = mContext.getString(R.string.kErrorRoomNoUndefined);
            break;
        case LastErrorCode.ERROR_NO_CALLING:
            szErrorString = mContext.getString(R.string.kErrorNoCalling);
            break;
        case LastErrorCode.ERROR_IS_CALLING_NOW:
            szErrorString = mContext.getString(R.string.kErrorIsCallingNow);
            break;
        // Literals 1955 to 1959 sit next to the named intercom codes 1950 to 1954. 1953 has no
        // case here and goes to the default.
        case 1955:
            szErrorString = mContext.getString(R.string.kLockPasswordWrong);
            break;
        case 1956:
            szErrorString = mContext.getString(R.string.kControlLockFailed);
            break;
        case 1957:
            szErrorString = mContext.getString(R.string.kSystemLocked);
            break;
        case 1958:
            szErrorString = mContext.getString(R.string.kLockDeviceBusy);
            break;
        case 1959:
            szErrorString = mContext.getString(R.string.kUnopenRemoteLockFuncation);
            break;
        // 数据库错误不提示
        case LastErrorCode.ERROR_DB_CREATE_TABLE_FAIL:
        case LastErrorCode.ERROR_DB_INSERT_FAIL:
        case LastErrorCode.ERROR_DB_DELETE_FAIL:
        case LastErrorCode.ERROR_DB_UPDATE_FAIL:
        case LastErrorCode.ERROR_DB_SELECT_FAIL:
            break;
        // ERROR_DEVICE_NUM_FULL (5103) and the web limit code 105043 share the device-count-limit
        // message.
        case LastErrorCode.ERROR_DEVICE_NUM_FULL:
        case LastErrorCode.ERROR_WEB_DEVICE_NO_OUT_LIMIT_ERROR:
            szErrorString = mContext.getString(R.string.kDeviceCountLimit);
            break;
        case LastErrorCode.ERROR_DEVICE_NAME_EXIST:
            szErrorString = mContext.getString(R.string.kErrorDeviceNameExist);
            break;
        case LastErrorCode.ERROR_DEVICE_ADDR_EXIST:
            szErrorString = mContext.getString(R.string.kErrorDeviceExist);
            break;
        case LastErrorCode.ERROR_DDNS_IDENTITY_EXIST:
            szErrorString = mContext
                    .getString(R.string.kErrorDdnsIdentityExist);
            break;
        case LastErrorCode.ERROR_BOOKMARK_NUM_FULL:
            szErrorString = mContext
                    .getString(R.string.kErrorFavoriteNumFull);
            break;
        case LastErrorCode.ERROR_BOOKMARK_NAME_EXIST:
            szErrorString = mContext
                    .getString(R.string.kErrorFavoriteNameExist);
            break;
        case LastErrorCode.ERROR_DEVICE_NAME_NULL:
            szErrorString = mContext.getString(R.string.kErrorDeviceNameNull);
            break;
        case LastErrorCode.ERROR_DEVICE_ADDR_NULL:
            szErrorString = mContext.getString(R.string.kErrorDeviceAddrNull);
            break;
        case LastErrorCode.ERROR_DEVICE_PORT_NULL:
            szErrorString = mContext.getString(R.string.kErrorDevicePortNull);
            break;
        case LastErrorCode.ERROR_DDNS_ADDR_NULL:
            szErrorString = mContext.getString(R.string.kErrorDdnsAddrNull);
            break;
        case LastErrorCode.ERROR_DDNS_IDENTITY_NULL:
            szErrorString = mContext
                    .getString(R.string.kErrorDdnsIdentityNull);
            break;
        case LastErrorCode.ERROR_DEVICE_USER_NAME_NULL:
            szErrorString = mContext
                    .getString(R.string.kErrorDeviceUserNameNull);
            break;
        case LastErrorCode.ERROR_DEVICE_PASSWORD_NULL:
            szErrorString = mContext
                    .getString(R.string.kErrorApplicationPasswordNull);
            break;
        case LastErrorCode.ERROR_BOOKMARK_NAME_NULL:
            szErrorString = mContext
                    .getString(R.string.kErrorFavoriteNameNull);
            break;
        case LastErrorCode.ERROR_APPLICATION_PASSWORD_WRONG:
            szErrorString = mContext
                    .getString(R.string.kErrorApplicationPasswordWrong);
            break;
        case LastErrorCode.ERROR_APPLICATION_PASSWORD_NOT_MATCH:
            szErrorString = mContext
                    .getString(R.string.kErrorApplicationPasswordNotMatch);
            break;
        case LastErrorCode.ERROR_INTERCOM_EXCEPTION:
            szErrorString = mContext
                    .getString(R.string.kErrorIntercomException);
            break;
        case LastErrorCode.ERROR_INTERCOM_OCCUPY:
            szErrorString = mContext
                    .getString(R.string.kNetDvrErrorDvrVoiceOpened);
            break;
        case LastErrorCode.ERROR_INTERCOM_START_FAIL:
            szErrorString = mContext.getString(R.string.kErrorStartIntercomFail);
            break;
        case LastErrorCode.ERROR_PLAYBACK_EXCEPTION:
            szErrorString = mContext.getString(R.string.kErrorPlaybackException);
            break;
        case LastErrorCode.ERROR_NOTIFICATION_GET_TOKEN:
            szErrorString = mContext
                    .getString(R.string.kErrorNotificationGetToken);
            break;
        case LastErrorCode.ERROR_NOTIFICATION_GET_PUSH_SERVER_ADDRESS:
            szErrorString = mContext
                    .getString(R.string.kErrorNotificationGetPushServerAddress);
            break;
        case LastErrorCode.ERROR_NOTIFICATION_PUSH_SERVER_REG_TOKEN:
            szErrorString = mContext
                    .getString(R.string.kErrorNotificationPushServerRegToken);
            break;
        case LastErrorCode.ERROR_NOTIFICATION_PUSH_SERVER_UNREG_TOKEN:
            szErrorString = mContext
                    .getString(R.string.kErrorNotificationPushServerUnregToken);
            break;
        case LastErrorCode.ERROR_NOTIFICATION_PUSH_SERVER_RESET_BADGE:
            szErrorString = mContext
                    .getString(R.string.kErrorNotificationPushServerResetBadge);
            break;
        case LastErrorCode.ERROR_NOTIFICATION_DDNS_SERVER_REG_DEVICE:
            szErrorString = mContext
                    .getString(R.string.kErrorNotificationDdnsServerRegDevice);
            break;
        case LastErrorCode.ERROR_NOTIFICATION_DDNS_SERVER_UNREG_DEVICE:
            szErrorString = mContext
                    .getString(R.string.kErrorNotificationDdnsServerUnregDevice);
            break;
        case LastErrorCode.ERROR_NOTIFICATION_PHONE_NOT_SUPPORT:
            szErrorString = mContext.getString(R.string.kNonsupportGCM);
            break;
        case LastErrorCode.ERROR_RECORD_START:
            szErrorString = mContext.getString(R.string.kErrorStartRecordFail);
            break;
        case LastErrorCode.ERROR_RECORD_FULL:
            szErrorString = mContext.getString(R.string.kExternalStoragyInsufficientSpace);
            break;
        default:
            // Any code without a case, including ERROR_DEFAULT, is shown as the kErrorCode label,
            // a colon and the number; for 0 that is the label followed by ": 0", and a PlaySDK
            // 8012 gives the label followed by ": 8012".
            szErrorString = mContext.getString(R.string.kErrorCode) + ": " + lastError;
            break;
        }
        return szErrorString;
    }

}
