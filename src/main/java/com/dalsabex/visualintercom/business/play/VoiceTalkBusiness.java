/*
 * Starts and stops two-way voice talk for a camera, keeping the running intercom component on the
 * camera. startVoiceTalk checks the network, then a private builder collects device details from
 * the SDK and STUN server info. The builder wraps these, together with the live-view channel
 * number, into component parameters and asks the factory for a component. The component is stored
 * on the camera only after start succeeds, and stopVoiceTalk stops and clears it. Failures record
 * an error code in ErrorsManager rather than throwing.
 */
package com.dalsabex.visualintercom.business.play;

import android.text.TextUtils;

import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.dalsabex.cmp.function.intercom.IntercomComponentFactory;
import com.dalsabex.cmp.function.intercom.component.IIntercomComponent;
import com.dalsabex.cmp.function.intercom.param.OBLATIXDeviceIntercomComponentParam;
import com.dalsabex.cmp.function.intercom.param.p.OBLATIXChannelParam;
import com.dalsabex.cmp.function.intercom.param.p.OBLATIXDeviceParam;
import com.dalsabex.cmp.function.intercom.param.p.OBLATIXServerParam;
import com.dalsabex.cmp.function.utils.LogUtil;
import com.dalsabex.visualintercom.base.error.LastErrorCode;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.interfaces.IVoiceTalkBusiness;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.utils.AppLog;
import com.dalsabex.visualintercom.utils.NetStatusUtil;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.main.AppManager;
import com.videogo.openapi.bean.EZServerInfo;

public class VoiceTalkBusiness implements IVoiceTalkBusiness {
    private static final String TAG = "VoiceTalkBusiness";
    private static VoiceTalkBusiness mSingleton = null;

    private VoiceTalkBusiness() {
    }

    public static synchronized IVoiceTalkBusiness getInstance() {
        if (null == mSingleton) {
            mSingleton = new VoiceTalkBusiness();
        }

        return mSingleton;
    }

    /**
     * Synchronized on the singleton, so start and stop calls never overlap. A null from the
     * builder returns false without a new error, since the builder records the reason on each of
     * its own failure paths.
     */
    @Override
    public synchronized boolean startVoiceTalk(OBLATIXCamera camera) {

        boolean isVoiceTalkSuccess = false;
        // 无网络
        if (false == NetStatusUtil.isNetConnectivity()) {
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
            return false;
        }

        IIntercomComponent intercomComponent = getIntercomComponent(camera);
        if (null == intercomComponent) {
            return false;
        }
        boolean startResult = intercomComponent.start();
        if (!startResult) {
            // Only the error code goes into ErrorsManager; the error type is just logged.
            ErrorPair errorPair = intercomComponent.getLastError();
            AppLog.i(TAG, "intercom start failed : errorType = " + errorPair.mErrorType +
                            ", errorCode = " + errorPair.mErrorCode);

            ErrorsManager.getInstance().setLastError(errorPair.mErrorCode);
        } else {
            // The stored component is what stopVoiceTalk later stops; a component that failed to
            // start is not kept.
            camera.setIntercomComponent(intercomComponent);
            isVoiceTalkSuccess = true;
        }

        return isVoiceTalkSuccess;
    }

    @Override
    public synchronized void stopVoiceTalk(OBLATIXCamera camera) {
        IIntercomComponent intercomComponent = camera.getIntercomComponent();
        if(intercomComponent != null) {
            intercomComponent.stop();
            // Clearing it makes a repeated stop do nothing.
            camera.setIntercomComponent(null);
            AppLog.i(TAG, "stop voicetalk");
        }
    }

    // 设置intercom参数
    private IIntercomComponent getIntercomComponent(OBLATIXCamera camera) {
        // Returns null after setting ErrorsManager's last error when device info or server info
        // cannot be read, is null, or has an empty STUN address; otherwise returns the factory
        // result unchecked.
        IIntercomComponent intercomComponent = null;

        // 获取设备信息
        DeviceInfoEx deviceInfoEx;
        try {
            // Queried with the camera's channel number, while the channel parameter below uses its
            // live-view channel number.
            deviceInfoEx = EZSDK.getCurrentSDK().getDeviceInfoEx(camera.getDeviceSerial(), camera.getChannelNo());
        } catch (BaseException e) {
            int errorCode = e.getErrorCode();
            LogUtil.e(TAG, "getDeviceInfoEx failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return intercomComponent;
        }
        if (null == deviceInfoEx) {
            LogUtil.e(TAG, "deviceInfoEx is null");
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
            return intercomComponent;
        }

        // 获取服务器信息
        EZServerInfo ezServerInfo = null;
        try {
            ezServerInfo = AppManager.getInstance().getServerInfo();
        } catch (BaseException e) {
            int errorCode = e.getErrorCode();
            LogUtil.e(TAG, "get server info failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return intercomComponent;
        }
        if (null == ezServerInfo) {
            LogUtil.e(TAG, "server info is null");
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
            return intercomComponent;
        }
        String stun1Addr = ezServerInfo.getStun1Addr();
        // An empty STUN address is reported with the same null-pointer error code as missing
        // server info.
        if (TextUtils.isEmpty(stun1Addr)) {
            LogUtil.e(TAG, "stun1Addr is null");
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
            return intercomComponent;
        }
        int stun1Port = ezServerInfo.getStun1Port();

        // 设备参数
        OBLATIXDeviceParam deviceParam = new OBLATIXDeviceParam();
        // 设备是否加密
        boolean isDeviceEncrypted = deviceInfoEx.getIsEncrypt() == 1;
        // Unlike live view, there is no local verify-code check and no indoor-device case: the
        // encryption flag and the stored encrypted password from the device info are passed
        // straight through. Only an isEncrypt value of 1 is treated as encrypted.
        deviceParam.setStreamEncryptStatus(isDeviceEncrypted);
        deviceParam.setStreamEncryptPwd(deviceInfoEx.getEncryptPwd());
        // The serial comes from the device's belong serial while the ID is the device ID; live
        // view uses the device ID for both.
        deviceParam.setDeviceSerial(deviceInfoEx.getBelongSerial());
        deviceParam.setDeviceId(deviceInfoEx.getDeviceID());
        deviceParam.setDeviceIp(deviceInfoEx.getDeviceIP());
        deviceParam.setLocalDeviceIp(deviceInfoEx.getLocalDeviceIp());
        deviceParam.setCmdPort(deviceInfoEx.getCmdPort());
        deviceParam.setCmdLocalPort(deviceInfoEx.getLocalCmdPort());
        deviceParam.setStreamPort(deviceInfoEx.getStreamPort());
        deviceParam.setStreamLocalPort(deviceInfoEx.getLocalStreamPort());
        deviceParam.setDeviceId(deviceInfoEx.getDeviceID());
        deviceParam.setTtsIp(deviceInfoEx.getTtsIp());
        deviceParam.setTtsPort(deviceInfoEx.getTtsPort());
        deviceParam.setCasIp(deviceInfoEx.getCasIp());
        deviceParam.setCasPort(deviceInfoEx.getCasPort());
        deviceParam.setVtmIp(deviceInfoEx.getVtmIp());
        deviceParam.setVtmPort(deviceInfoEx.getVtmPort());

        // 视频通道参数
        OBLATIXChannelParam channelParam = new OBLATIXChannelParam(deviceInfoEx.getDeviceID(), camera.getLiveViewChannelNo());

        // 服务器信息参数
        OBLATIXServerParam oblatixServerParam = new OBLATIXServerParam(stun1Addr, stun1Port);

        OBLATIXDeviceIntercomComponentParam oblatixDeviceComponentParam =
                        new OBLATIXDeviceIntercomComponentParam(deviceParam, channelParam, oblatixServerParam);

        intercomComponent = IntercomComponentFactory.createIntercomComponent(oblatixDeviceComponentParam);

        return intercomComponent;
    }

}
