/*
 * Android background service that receives cloud push deliveries and rebroadcasts their "ext"
 * payload to receivers that hold a permission derived from the app's package prefix. A message is
 * forwarded only when it has both a "message" and an "ext" extra, the app has called startPush,
 * and PushConfig reports messaging as enabled. The constructor hands PushConfig.senderId to the
 * base service, so that value must be set before the service is created. The other overrides
 * mostly log their callbacks, and the registration callback also reports success through
 * PushConfig.
 */
package com.oblatix.push.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.oblatix.push.sdk.common.PushConfig;
import com.oblatix.push.sdk.common.PushLogger;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

public class GCMSDKIntentService extends GCMBaseIntentService {
    private static final String TAG = "GCMSDKIntentService" ;
    
    public GCMSDKIntentService(){
        super(PushConfig.senderId);
        PushLogger.debug(TAG,"GCMSDKIntentService constructe function sendid = "+PushConfig.senderId);
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.d(TAG,"Received deleted messages notification");
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // The intent must carry extras, since getExtras() is used without a check. If either extra
        // is missing or empty, the message is dropped with only a debug log, before any
        // registration logic runs.
        String message = intent.getExtras().getString("message");
        String ext = intent.getExtras().getString("ext");
        if(TextUtils.isEmpty(message)){
            PushLogger.debug(TAG,"message is null");
            return ;
        }else if(TextUtils.isEmpty(ext)){
            PushLogger.debug(TAG,"ext is null");
            return ;
        }
        Log.d(TAG,"Received message : "+"message = "+message+",ext = "+ext);
        // A broadcast goes out only if every gate below passes. Any failing gate ends the method
        // with no retry and no queueing of the message.
        String regId = GCMRegistrar.f(context);
        if(GCMRegistrar.g(context)){//registered
            if(TextUtils.isEmpty(regId)||!GCMRegistrar.i(this.getApplicationContext())){
                GCMRegistrar.c(context);
                return  ;
            }
            // A message that arrives before startPush has been invoked is discarded for good.
            if(!OblatixPushSDK.isStartPush(context)){//user has not invoke the function startPush()
                return ;
            }else{
                //user has already invoked the function startPush()
                if(TextUtils.isEmpty(ext)){
                    return;
                }
                if(!OblatixPushSDK.isStartPush(context)){
                    return ;
                }
                if(PushConfig.isMessageEnabled(context)){
                    // Only the ext payload is forwarded, under the key "message_extra"; the
                    // message text is not passed on.
                    Intent broadcast = new Intent();
                    broadcast.putExtra("message_extra", ext);
                    String packageName = PushConfig.getPackagePrefix(context);
                   // Receivers must hold "<prefix>.push.sdk.permission.OBLATIX_MESSAGE"; a prefix of
                   // "a.b" gives "a.b.push.sdk.permission.OBLATIX_MESSAGE". An empty prefix means no
                   // broadcast.
                   if(!TextUtils.isEmpty(packageName)){
                       broadcast.setAction("com.oblatix.push.sdk.android.intent.action.MESSAGE");
                       PushLogger.info(TAG," push action = com.oblatix.push.sdk.android.intent.action.MESSAGE");
                       PushLogger.info(TAG," push permission = "+packageName+".push.sdk.permission.OBLATIX_MESSAGE");
                       sendBroadcast(broadcast, packageName+".push.sdk.permission.OBLATIX_MESSAGE");
                    }
                
                }       
            }           
        }else{//not registered
           GCMRegistrar.d(context);          
        }
        
    }

    @Override
    protected void a(Context context, String errorId) {
        Log.d(TAG,"Received error: " + errorId);
    }

    @Override
    protected void b(Context context, String registrationId) {
        Log.d(TAG,"Device registered: regId = " + registrationId);
        // An empty id is only logged. A non-empty one leads to the PushConfig save and then the
        // notifyRegistered callback, in that order.
        if(!TextUtils.isEmpty(registrationId)){
            PushConfig.saveRegistrationInfo(context, "") ;
            Log.v(TAG, "Already registered regId = " + registrationId);
            PushConfig.notifyRegistered(context);
        }
    }

    @Override
    protected void c(Context context, String registrationId) {
        Log.d(TAG,"Device unregistered: regId = " + registrationId);
        GCMRegistrar.d(context);
    }

    @Override
    protected boolean d(Context context, String errorId) {
        Log.d(TAG,"Received recoverable error: " + errorId);
        // Returns exactly what the base implementation returns, adding only a log line.
        return super.d(context, errorId);
    }

    @Override
    public void onCreate() {
        Log.d(TAG,"onCreate... ");
        super.onCreate();
    }
}
