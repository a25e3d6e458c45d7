/*
 * Starts and stops live video for a camera and toggles its audio, keeping the running play
 * component on the camera object itself. Starting checks the network first; the private builder
 * then gathers device details from the SDK and STUN server info. For encrypted devices that are
 * not indoor devices, the builder also checks a verify code locally: its MD5 is taken twice and
 * compared with the device's stored value. The built component is started and saved on the camera
 * only when start succeeds, and stop, openSound and closeSound later read it from there. Failures
 * record an error code in ErrorsManager and yield false or null, so callers read the reason from
 * there.
 */
package com.dalsabex.visualintercom.business.play;

import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.dalsabex.cmp.function.playcomponent.PlayComponentFactory;
import com.dalsabex.cmp.function.playcomponent.param.LiveViewPCParamOBLATIX;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCServer;
import com.dalsabex.cmp.function.playcomponent.pc.IPlayComponent;
import com.dalsabex.cmp.function.utils.LogUtil;
import com.dalsabex.cmp.function.utils.SharedPreferenceUtil;
import com.dalsabex.visualintercom.base.error.LastErrorCode;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.interfaces.ILiveViewBusiness;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.utils.AppLog;
import com.dalsabex.visualintercom.utils.NetStatusUtil;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.main.AppManager;
import com.videogo.openapi.bean.EZServerInfo;

import java.security.MessageDigest;

public class LiveViewBusiness implements ILiveViewBusiness {
    private static final String TAG = "LiveViewBusiness";

    /**
     * Lazily created by getInstance; the synchronized getter keeps two threads from creating two
     * instances.
     */
    private static LiveViewBusiness mSingleton = null;

    private LiveViewBusiness() {
    }

    public static synchronized ILiveViewBusiness getInstance() {
        if (null == mSingleton) {
            mSingleton = new LiveViewBusiness();
        }

        return mSingleton;
    }

    /**
     * All public methods are synchronized on the one instance, so a start and a stop never
     * interleave here. When the builder returns null this returns false without setting a new
     * error, because the builder records the reason on each of its own failure paths.
     */
    @Override
    public synchronized boolean startRealPlay(OBLATIXCamera camera, String verifyCode, int streamType, SurfaceHolder surfaceHolder) {
        // 无网络
        if (false == NetStatusUtil.isNetConnectivity()) {
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
            return false;
        }

        boolean isRealPlaySuccess = false;

        IPlayComponent playComponentInterface = getLiveViewPlayComponent(camera, verifyCode, streamType, surfaceHolder);
        if (null != playComponentInterface) {
            boolean isStarted = playComponentInterface.start();
            // 开启失败，抛出错误码
            if (!isStarted) {
                // The component's error code is copied into ErrorsManager so callers have one
                // place to read the last error; the error type is only logged.
                ErrorPair errorPair = playComponentInterface.getLastError();
                AppLog.i(TAG, "play component start failed : errorType = " + errorPair.mErrorType +
                                ", errorCode = " + errorPair.mErrorCode);
                ErrorsManager.getInstance().setLastError(errorPair.mErrorCode);
            } else {
                // Storing the component here is what lets stopRealPlay and the sound methods reach
                // it later; a component that failed to start is not kept.
                camera.setLiveViewPlayComponent(playComponentInterface);
                isRealPlaySuccess = true;
            }
        }

        return isRealPlaySuccess;
    }

    @Override
    public synchronized void stopRealPlay(OBLATIXCamera camera) {
        IPlayComponent playComponentInterface = camera.getLiveViewPlayComponent();
        if (null != playComponentInterface) {
            playComponentInterface.stop();
            // Clearing the reference makes a repeated stop do nothing, and makes openSound and
            // closeSound return false until the next successful start.
            camera.setLiveViewPlayComponent(null);
        }
    }

    @Override
    public synchronized boolean openSound(OBLATIXCamera camera) {
        IPlayComponent playComponentInterface = camera.getLiveViewPlayComponent();

        // False when nothing is playing, otherwise whatever the component reports.
        return null == playComponentInterface ? false : playComponentInterface.openAudio();
    }

    @Override
    public synchronized boolean closeSound(OBLATIXCamera camera) {
        IPlayComponent playComponentInterface = camera.getLiveViewPlayComponent();

        return null == playComponentInterface ? false : playComponentInterface.closeAudio();
    }

    /**
     * Returns null on any failed step, after setting ErrorsManager's last error, except that a
     * null from the factory is passed straight through. Steps run in order: device info, server
     * info with a non-empty STUN address, device parameters, channel and server parameters, then
     * the factory.
     */
    private IPlayComponent getLiveViewPlayComponent(OBLATIXCamera camera, String verifyCode, int streamType, SurfaceHolder surfaceHolder) {
        IPlayComponent playComponentInterface = null;

        // 获取设备信息
        DeviceInfoEx deviceInfoEx;
        try {
            // Looked up by serial plus the camera's channel number, whereas the channel parameter
            // below uses its live-view channel number.
            deviceInfoEx = EZSDK.getCurrentSDK().getDeviceInfoEx(camera.getDeviceSerial(), camera.getChannelNo());
        } catch (BaseException e) {
            int errorCode = e.getErrorCode();
            LogUtil.e(TAG, "getDeviceInfoEx failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return playComponentInterface;
        }
        if (null == deviceInfoEx) {
            LogUtil.e(TAG, "deviceInfoEx is null");
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
            return playComponentInterface;
        }

        // 获取服务器信息
        EZServerInfo ezServerInfo = null;
        try {
            ezServerInfo = AppManager.getInstance().getServerInfo();
        } catch (BaseException e) {
            int errorCode = e.getErrorCode();
            LogUtil.e(TAG, "get server info failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return playComponentInterface;
        }
        if (null == ezServerInfo) {
            LogUtil.e(TAG, "server info is null");
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
            return playComponentInterface;
        }
        String stun1Addr = ezServerInfo.getStun1Addr();
        // An empty STUN address is reported with the same null-pointer error code as missing
        // server info.
        if (TextUtils.isEmpty(stun1Addr)) {
            LogUtil.e(TAG, "stun1Addr is null");
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
            return playComponentInterface;
        }
        int stun1Port = ezServerInfo.getStun1Port();

        // 设备参数
        EZVIZPCDevice devicePCParam = null;
        OBLATIXDevice oblatixDevice = OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(camera.getDeviceSerial());
        // Indoor devices are always treated as unencrypted, whatever the device info says, so no
        // verify code is needed for them.
        if (oblatixDevice instanceof IndoorDevice) {
            devicePCParam = new EZVIZPCDevice(false, null);
        } else {
            // 设备是否加密
            boolean isDeviceEncrypted = deviceInfoEx.getIsEncrypt() == 1 ? true : false;
            // Only an isEncrypt value of 1 counts as encrypted; any other value skips
            // verification.
            if (isDeviceEncrypted) {
                // 用于本地验证视频验证密码，如果为空，先取本地缓存的密码
                if (TextUtils.isEmpty(verifyCode)) {
                    // Falls back to the code saved by an earlier successful check under this
                    // device serial; if nothing was saved, the empty value fails the check.
                    verifyCode = (String) SharedPreferenceUtil.get(camera.getDeviceSerial(), "");
                }
                String encryptPwd = deviceInfoEx.getEncryptPwd();
                // 本地验证密码
                boolean checkVerifyCode = checkVerifyCode(camera.getDeviceSerial(), verifyCode, encryptPwd);
                if (!checkVerifyCode) { // 本地验证失败，直接返回
                    // checkVerifyCode has already set ERROR_VERIFY_CODE_ERROR, so nothing more is
                    // recorded here.
                    return playComponentInterface;
                }
            }
            if (isDeviceEncrypted) {
                // The verified code, possibly taken from the cache, is handed to the play
                // component as the stream password.
                devicePCParam = new EZVIZPCDevice(true, verifyCode);
            } else {
                devicePCParam = new EZVIZPCDevice(false, null);
            }
        }
        // Both serial and ID are filled from the device ID reported by the SDK, not from the
        // camera's own serial.
        devicePCParam.setDeviceSerial(deviceInfoEx.getDeviceID());
        devicePCParam.setDeviceId(deviceInfoEx.getDeviceID());
        devicePCParam.setDeviceIp(deviceInfoEx.getDeviceIP());
        devicePCParam.setLocalDeviceIp(deviceInfoEx.getLocalDeviceIp());
        devicePCParam.setCmdPort(deviceInfoEx.getCmdPort());
        devicePCParam.setCmdLocalPort(deviceInfoEx.getLocalCmdPort());
        devicePCParam.setStreamPort(deviceInfoEx.getStreamPort());
        devicePCParam.setStreamLocalPort(deviceInfoEx.getLocalStreamPort());
        devicePCParam.setDeviceId(deviceInfoEx.getDeviceID());
        devicePCParam.setTtsIp(deviceInfoEx.getTtsIp());
        devicePCParam.setTtsPort(deviceInfoEx.getTtsPort());
        devicePCParam.setCasIp(deviceInfoEx.getCasIp());
        devicePCParam.setCasPort(deviceInfoEx.getCasPort());
        devicePCParam.setVtmIp(deviceInfoEx.getVtmIp());
        devicePCParam.setVtmPort(deviceInfoEx.getVtmPort());

        // 视频通道参数
        EZVIZPCChannel channelPCParam = new EZVIZPCChannel(camera.getLiveViewChannelNo(), streamType);
        channelPCParam.setDeviceId(deviceInfoEx.getDeviceID());

        // 服务器信息参数
        EZVIZPCServer serverPCParam = new EZVIZPCServer(stun1Addr, stun1Port);

        LiveViewPCParamOBLATIX liveViewPCParamOBLATIX =
                new LiveViewPCParamOBLATIX(surfaceHolder, devicePCParam, channelPCParam, serverPCParam);

        // The factory result is returned without a check; startRealPlay treats a null here as
        // failure.
        playComponentInterface = PlayComponentFactory.createPlayComponent(liveViewPCParamOBLATIX);

        return playComponentInterface;
    }

    /**
     * Accepts the code when MD5 applied twice, each time as lowercase hex, equals
     * deviceEncryptPwd: the code is hashed to a 32-character hex string, and that string is hashed
     * again. A null or empty code makes md5Encrypt return null, the second call then also returns
     * null, and the check fails. On success the plain code is cached under the serial so later
     * starts may omit it; on failure ERROR_VERIFY_CODE_ERROR is set.
     */
    private boolean checkVerifyCode(String deviceSerial, String verifyCode, String deviceEncryptPwd) {
        boolean checkResult = false;
        LogUtil.i(TAG, "check verifyCode");
        String verifyCodeMd5_1 = md5Encrypt(verifyCode);
        String verifyCodeMd5_2 = md5Encrypt(verifyCodeMd5_1);
        if (null != verifyCodeMd5_2 && verifyCodeMd5_2.equals(deviceEncryptPwd)) {
            checkResult = true;
            SharedPreferenceUtil.put(deviceSerial, verifyCode);
        } else {
            checkResult = false;
            LogUtil.i(TAG, "check verifyCode failed");
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_VERIFY_CODE_ERROR);
        }

        return checkResult;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset, or null for null or empty input or when the digest throws.
     */
    private String md5Encrypt(String str) {
        String ret = null;
        if (!TextUtils.isEmpty(str)) {
            char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'a', 'b', 'c', 'd', 'e', 'f'};
            try {
                byte[] btInput = str.getBytes();
                // 获得MD5摘要算法的 MessageDigest 对象
                MessageDigest mdInst = MessageDigest.getInstance("MD5");
                // 使用指定的字节更新摘要
                mdInst.update(btInput);
                // 获得密文
                byte[] md = mdInst.digest();
                // 把密文转换成十六进制的字符串形式
                int j = md.length;
                char[] tempArr = new char[j * 2];
                int k = 0;
                for (int i = 0; i < j; i++) {
                    byte byte0 = md[i];
                    // Each byte becomes two hex digits, high nibble first. For byte 0xAB (-85) the
                    // int is sign-extended to 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and & 0xf leaves
                    // 0xA, which maps to 'a'; the low nibble 0xB maps to 'b'. The mask drops the
                    // sign bits, so negative bytes still index 0 to 15.
                    tempArr[k++] = hexDigits[byte0 >>> 4 & 0xf];
                    tempArr[k++] = hexDigits[byte0 & 0xf];
                }
                ret = new String(tempArr);
            } catch (Exception e) {
            }
        }
        return ret;
    }

}
