/*
 * Starts and stops the push service and unregisters the push account by delegating to
 * AndroidpnUtils, through a lazily created singleton.
 */
package com.dalsabex.visualintercom.business.push;

import android.content.Context;

import com.videogo.androidpn.AndroidpnUtils;

import java.io.IOException;

/**
 * 推送服务启动停止
 * 
 */
public class PushServerConfigBusiness {
    private static final String TAG = "PushServerConfigBusiness";

    /** 推送服务启动停止管理单例 */
    private static PushServerConfigBusiness mSingleton = null;

    /**
     * 获取推送服务启动停止管理单例
     * 
     * @return
     */
    public static PushServerConfigBusiness getInstance() {
        // Created lazily on the first call to this getter.
        if (mSingleton == null) {
            mSingleton = new PushServerConfigBusiness();
        }

        return mSingleton;
    }

    /**
     * 启动推送服务
     * 
     * @param context
     *            应用上下文
     */
    public void startPushServer(Context context) {
        // Delegates directly; the context is passed through unchanged.
        AndroidpnUtils.startPushServer(context);
    }

    /**
     * 停止推送服务
     * 
     * @param context
     *            应用上下文
     */
    public void stopPushServer(Context context) {
        AndroidpnUtils.stopPushServer(context);
    }

    /**
     * 注销推送帐号
     * 
     * @param context 应用上下文
     * @return 是否成功
     */
    public boolean unregisterPushAccount(Context context) {
        boolean returnValue = false;
        try {
            // True only when no IOException is thrown; a failure is printed but not stored in
            // ErrorsManager.
            AndroidpnUtils.unregisterPushAccount(context);
            returnValue = true;
        } catch (IOException e) {
            e.printStackTrace();
            returnValue = false;
        }
        return returnValue;
    }

}
