/*
 * Answers a broadcast by starting the push service, but only when push is enabled, the boot-push
 * and auto-login settings are on, and GCM is not running. The login is a network call, so the
 * login, the user check and the start of the push server run on a new thread rather than inside
 * onReceive.
 */
package com.videogo.androidpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.accountmgt.UserInfo;
import com.videogo.login.LoginCtrl;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

/**
 * Android开机广播接受类
 * 判断状态栏通知是否开启
 */
public class AndroidpnReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive( final Context context, Intent intent )
    {
        final LocalInfo localInfo = LocalInfo.getInstance();
        // The localInfo == null alternative is cancelled by the localInfo != null test after it,
        // so in effect this requires a non-null LocalInfo with GCM not running and all three
        // settings true.
        if ( ( localInfo == null || !localInfo.getGCMRunning() ) && localInfo != null && localInfo.isMessagePush()
                && localInfo.isBootReceivePush() && localInfo.getAutoLogin() )
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    LogUtil.errorLog("AndroidpnReceiver", "start push");
                    try
                    {
                        String ticket = LoginCtrl.getInstance().login(localInfo.getUserName(),
                            localInfo.getPassword(),null);
                        UserInfo userinfo = AccountMgtCtrl.getInstance().getUserInfo();
                        // Push starts only with a ticket, cached or stored user info, a user type
                        // other than sub user, and the login flag still set; otherwise the thread
                        // ends silently.
                        if ( ticket != null && userinfo != null
                            && userinfo.getUserType() != UserInfo.USER_TYPE_SUB
                            && localInfo.getIsLogin() )
                        {
                            // The new ticket is stored before the push server starts.
                            localInfo.setLoginInfo( ticket,null,null);
                            AndroidpnUtils.startPushServer(context);
                        }
                    }
                    catch (VideoGoNetSDKException e)
                    {
                        LogUtil.errorLog("AndroidpnReceiver", "login failed");
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

}
