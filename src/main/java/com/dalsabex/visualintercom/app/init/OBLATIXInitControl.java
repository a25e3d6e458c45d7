/*
 * Sets up the cloud video SDK wrapper, installs a process-wide crash handler and starts the push
 * service. The log flags, init parameters and SDK type are all set before getCurrentSDK is called
 * at the end. The key, URLs and secret are read from OBLATIXConstant's non-final fields as they
 * stand at call time.
 */
package com.dalsabex.visualintercom.app.init;

import android.content.Context;
import android.util.Log;

import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.dalsabex.cmp.function.ezsdk.webapi.EZSDKConstant;
import com.dalsabex.visualintercom.CustomExceptionHandler;
import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.base.constant.OBLATIXConstant;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDKListener;

public class OBLATIXInitControl {

    private static final  String  TAG = "OBLATIXInitControl";

    public void init(final Context context , String appName) {
        //初始化萤石sdk，显示sdk日志
        EZSDK.showSDKLog(true);
//关闭自定义日志
        EZSDK.showCustomLog(false);
//关闭权限申请界面中的返回按钮
        EZSDK.showBackButton(false);
//application、sdk初始化、appkey、api地址
        EZSDK.setSDKInitParam(MyApplication.getInstance(),OBLATIXConstant.APP_KEY, OBLATIXConstant.API_URL, OBLATIXConstant.WEB_URL);
//使用openSDK版
        EZSDK.setSDKType(EZSDKConstant.EZSDKType.OPEN_SDK_TYPE);

        //捕获程序异常
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(context));

        EZOpenSDKListener.EZPushServerListener pushServerListener= new EZOpenSDKListener.EZPushServerListener() {

            @Override
            public void onStartPushServerSuccess(boolean succ, ErrorInfo errorInfo) {
                if(succ) {
                    Log.i(TAG,"开启推送服务成功");
                } else {
                    // errorInfo is read only in the failure branch.
                    Log.i(TAG,"开启推送服务失败：" + errorInfo.errorCode);
                }
            }
        };


        EZSDK.getCurrentSDK().initPushService(MyApplication.getInstance(), OBLATIXConstant.APP_SECRET, pushServerListener);
    }

}
