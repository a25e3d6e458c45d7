/*
 * Configures the device network SDK once at startup. The steps run in order: NET_DVR_Init, then
 * the ability-parse paths, then the local config, the connect time and file logging, because every
 * later call adjusts the already initialised SDK.
 */
package com.dalsabex.visualintercom.app.init;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_SDKLOCAL_CFG;

public class NetSDKInitControl {
    private Context mContext = null;

    public NetSDKInitControl(Context context) {
        mContext = context;
    }
    public void init() {
        // Init net sdk
        HCNetSDK.getInstance().NET_DVR_Init();
        // The cast requires mContext to be a ContextWrapper, such as an Activity or Application;
        // any other Context throws ClassCastException.
        String libPath = ((ContextWrapper) mContext).getPackageResourcePath();
        HCNetSDK.getInstance().NET_DVR_SetSimAbilityPath(libPath, Environment.getExternalStorageDirectory().getPath());
        NET_DVR_SDKLOCAL_CFG struSdkCfg = new NET_DVR_SDKLOCAL_CFG();
        // The current local config is read first and only byEnableAbilityParse is changed before
        // it is written back, so the other fields keep the SDK's values.
        HCNetSDK.getInstance().NET_DVR_GetSDKLocalConfig(struSdkCfg);
        struSdkCfg.byEnableAbilityParse = 1;
        HCNetSDK.getInstance().NET_DVR_SetSDKLocalConfig(struSdkCfg);

        HCNetSDK.getInstance().NET_DVR_SetConnectTime(8000);
        String strPath = Environment.getExternalStorageDirectory().getPath();
        HCNetSDK.getInstance().NET_DVR_SetLogToFile(3, strPath + "/iVMS-4530/", true);
    }
}
