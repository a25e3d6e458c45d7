/*
 * Wraps the HCNetSDK calls that the app makes against an indoor intercom unit. It reads outdoor
 * stations, scene mode, arming state, smart locks, defence zones and call state, and it sends
 * unlock, call-control and configuration commands. Apart from deleteOblatixUser, every device
 * operation first calls createOblatixUser, which logs in once and caches the returned user id on
 * that IndoorDevice; deleteOblatixUser clears the id so the next operation logs in again. Most
 * operations send a one-line ISAPI request, sometimes with an XML body, through
 * NET_DVR_STDXMLConfig and pass the reply text to IndoorDeviceXmlParse. The rest fill fixed SDK
 * structures sent with numeric command codes. When an SDK call fails, its error code is stored in
 * ErrorsManager, and the method returns false, null, -1 or an empty string.
 */
package com.dalsabex.visualintercom.business.indoordevice;

import com.dalsabex.visualintercom.base.constant.ConfigConstant.SCENE_TYPE;
import com.dalsabex.visualintercom.base.constant.DeployConstant.ALARM_TYPE;
import com.dalsabex.visualintercom.base.constant.DeployConstant.DETECTOR_TYPE;
import com.dalsabex.visualintercom.base.constant.OBLATIXConstant;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.business.interfaces.IInstantSignalBusiness;
import com.dalsabex.visualintercom.entity.device.DefenceArea;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.entity.device.OutDoorDevice;
import com.dalsabex.visualintercom.entity.device.SmartLock;
import com.dalsabex.visualintercom.utils.AppLog;
import com.dalsabex.visualintercom.utils.NetStatusUtil;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_ALARMIN_PARAM;
import com.hikvision.netsdk.NET_DVR_ALARMIN_PARAM_LIST;
import com.hikvision.netsdk.NET_DVR_CALLER_INFO;
import com.hikvision.netsdk.NET_DVR_CALL_STATUS;
import com.hikvision.netsdk.NET_DVR_CONTROL_GATEWAY;
import com.hikvision.netsdk.NET_DVR_MULTI_ALARMIN_COND;
import com.hikvision.netsdk.NET_DVR_SERVER_DEVICE_INFO;
import com.hikvision.netsdk.NET_DVR_VIDEO_CALL_PARAM;
import com.hikvision.netsdk.NET_DVR_XML_CONFIG_INPUT;
import com.hikvision.netsdk.NET_DVR_XML_CONFIG_OUTPUT;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * A single shared instance serves all indoor devices and keeps no per-device state of its own: the
 * login id, the failure time and the cached outdoor, lock and zone lists all live on each
 * IndoorDevice. Synchronized methods lock this instance, so they run one at a time. The
 * unsynchronized methods hold the lock only during the login check inside createOblatixUser, and
 * then make their own SDK call without it.
 */
public class InstantSignalBusiness implements IInstantSignalBusiness{

    private static final String TAG = "InstantSignalBusiness";

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static InstantSignalBusiness mSingleton = null;

    /**
     * Lock-type codes written to byLockType. remoteUnlock also branches on them to decide whether
     * its index is a gateway index or a smart-lock id, and whether the password bytes are sent.
     */
    private static byte OUTDOOR_UNLOCK_TYPE = 0x0;
    private static byte SMART_LOCK_UNLOCK_TYPE = 0x1;

    /**
     * Control-type codes written to byControlType. They are set only in the gateway branch of
     * remoteUnlock; the smart-lock path passes 0 and leaves the field untouched.
     */
    private static byte OUTDOOR_LIVE_VIEW_UNLOCK_CONTROL_TYPE = 1;
    private static byte OUTDOOR_VOICE_TALK_UNLOCK_CONTROL_TYPE = 2;

    /**
     * Double-checked creation. The outer test skips locking once the instance exists. The inner
     * test runs under the class lock, so two threads that both saw null still build only one
     * instance.
     */
    public static InstantSignalBusiness getInstance() {

        if (mSingleton == null) {
            synchronized (InstantSignalBusiness.class) {
                if (mSingleton == null) {
                    mSingleton = new InstantSignalBusiness();
                }
            }
        }

        return mSingleton;
    }

    /**
     * Private so that getInstance is the only way to obtain the shared object.
     */
    private InstantSignalBusiness() { }

    /**
     * Guarantees the device holds an SDK user id before any request. Any cached id of 0 or above
     * counts as logged in and returns true at once. Otherwise the method fills the login structure
     * from the account values, the device serial and the server address, and then calls the native
     * create function. A success caches the id on the device; a failure records the failure time
     * so that the next attempts are held back.
     */
    private synchronized boolean createOblatixUser(IndoorDevice indoorDevice) {

        if (indoorDevice == null) {
            return false;
        }

        if (indoorDevice.getUserId() >= 0) {
            return true;
        }

        if (indoorDevice.isCreateOblatixUserFailed()) {
            long nowTime = System.currentTimeMillis();

            // Retry throttle after an SDK login failure. For example, if the login failed at 10000
            // ms, a call at 11500 ms returns false without touching the SDK (1500 <= 2000), while
            // a call at 12100 ms tries again. The flag is cleared only by a later successful
            // login.
            if (nowTime - indoorDevice.getCreateOblatixUserFailedTime() <= 2000) {
                return false;
            }
        }

        // Each text field of the login structure is filled by copying its full UTF-8 encoding into
        // the matching byte array, with no explicit terminator. Each value must therefore encode
        // to no more bytes than its destination array holds.
        HCNetSDKByJNA.NET_DVR_OPEN_OBLATIX_USER_LOGIN_INFO struLoginInfo =
                new HCNetSDKByJNA.NET_DVR_OPEN_OBLATIX_USER_LOGIN_INFO();

        HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40 struDeviceInfo = new HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40();

        try {
            String strAccessToken = OBLATIXAccountBusiness.getInstance().getAccessToken();
            // Each required value is checked for null or empty before use, and any missing one
            // returns false before the SDK is called. These early returns do not set the failure
            // flag or time, so such cases are retried on every call without the 2000 ms wait.
            if (strAccessToken == null || strAccessToken.isEmpty()) {
                return false;
            }
            byte[] byAccessToken = strAccessToken.getBytes("UTF-8");
            System.arraycopy(byAccessToken, 0, struLoginInfo.sAccessToken, 0, byAccessToken.length);

            byte[] byUrl = OBLATIXConstant.HTTP_URL.getBytes("UTF-8");
            System.arraycopy(byUrl, 0, struLoginInfo.sUrl, 0, byUrl.length);

            String strAppId = OBLATIXAccountBusiness.getInstance().getAppId();
            if (strAppId == null || strAppId.isEmpty()) {
                return false;
            }
            byte[] byAppId = strAppId.getBytes("UTF-8");
            System.arraycopy(byAppId, 0, struLoginInfo.sAppID, 0, byAppId.length);

            String strClientType = OBLATIXAccountBusiness.getInstance().getClientType();
            if (strClientType == null || strClientType.isEmpty()) {
                return false;
            }
            byte[] byClientType = strClientType.getBytes("UTF-8");
            System.arraycopy(byClientType, 0, struLoginInfo.sClientType, 0, byClientType.length);

            // The device serial, not an account value, identifies which unit this login is for.
            String strDeviceId = indoorDevice.getDeviceSerial();
            if (strDeviceId == null || strDeviceId.isEmpty()) {
                return false;
            }
            byte[] byDeviceId = strDeviceId.getBytes("UTF-8");
            System.arraycopy(byDeviceId, 0, struLoginInfo.sDeviceID, 0, byDeviceId.length);

            String strFeatureCode = OBLATIXAccountBusiness.getInstance().getFeatureCode();
            if (strFeatureCode == null || strFeatureCode.isEmpty()) {
                return false;
            }
            byte[] byFeatureCode = strFeatureCode.getBytes("UTF-8");
            System.arraycopy(byFeatureCode, 0, struLoginInfo.sFeatureCode, 0, byFeatureCode.length);

            String strNetType = OBLATIXAccountBusiness.getInstance().getNetType();
            if (strNetType == null || strNetType.isEmpty()) {
                return false;
            }
            byte[] byNetType = strNetType.getBytes("UTF-8");
            System.arraycopy(byNetType, 0, struLoginInfo.sNetType, 0, byNetType.length);

            String strOsVersion = OBLATIXAccountBusiness.getInstance().getOsVersion();
            if (strOsVersion == null || strOsVersion.isEmpty()) {
                return false;
            }
            byte[] byOsVersion = strOsVersion.getBytes("UTF-8");
            System.arraycopy(byOsVersion, 0, struLoginInfo.sOsVersion, 0, byOsVersion.length);

            String strSDKVersion = OBLATIXAccountBusiness.getInstance().getSdkVersion();
            if (strSDKVersion == null || strSDKVersion.isEmpty()) {
                return false;
            }
            byte[] bySDKVersion = strSDKVersion.getBytes("UTF-8");
            System.arraycopy(bySDKVersion, 0, struLoginInfo.sSdkVersion, 0, bySDKVersion.length);

            // The server address is taken from NetStatusUtil.getInetAddress, applied to the
            // configured server constant. A null or empty result stops the login here, like the
            // account values above.
            String strServerAddress = NetStatusUtil.getInetAddress(OBLATIXConstant.OBLATIX_SERVER_ADDRESS);
            if (strServerAddress == null || strServerAddress.isEmpty()) {
                return false;
            }
            byte[] byServerAddress = strServerAddress.getBytes("UTF-8");
            System.arraycopy(byServerAddress, 0, struLoginInfo.sOblatixServerAddress, 0, byServerAddress.length);

        } catch (UnsupportedEncodingException e) {
            return false;
        }

        // The int port is narrowed to 16 bits. A port above 32767, such as 40000, becomes -25536
        // as a short but keeps the same bit pattern.
        struLoginInfo.wPort = (short) OBLATIXConstant.OBLATIX_SERVER_PORT;
        // The filled Java fields are written out before the structure's pointer is handed to the
        // native call, which reads from that memory.
        struLoginInfo.write();
        int iUserId = HCNetSDKJNAInstance.getInstance().NET_DVR_CreateOpenOblatixUser(struLoginInfo.getPointer(), struDeviceInfo.getPointer());
        // A negative id means the login failed. The flag and timestamp set here feed the 2000 ms
        // throttle above.
        if (iUserId < 0) {
            indoorDevice.setCreateOblatixUserFailed(true);

            long nowTime = System.currentTimeMillis();
            indoorDevice.setCreateOblatixUserFailedTime(nowTime);

            int errorCode = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();

            AppLog.i(TAG, "create oblatix http user failed : " + errorCode);
            // The SDK error is stored in ErrorsManager so that callers such as the send...Command
            // wrappers can read and log it later.
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        // Clearing the flag on success means that a later failure starts a fresh throttle window.
        indoorDevice.setCreateOblatixUserFailed(false);
        indoorDevice.setUserId(iUserId);
        return true;
    }

    /**
     * Logs the device out of the SDK if it holds an id. Setting the id back to -1 makes the next
     * createOblatixUser perform a new login, because that method only checks for an id of 0 or
     * above. Without a cached id, nothing is called.
     */
    @Override
    public synchronized void deleteOblatixUser(IndoorDevice indoorDevice) {
        if (indoorDevice == null) {
            return;
        }

        if (indoorDevice.getUserId() >= 0) {
            HCNetSDKJNAInstance.getInstance().NET_DVR_DeleteOpenOblatixUser(indoorDevice.getUserId());
            indoorDevice.setUserId(-1);
        }
    }

    /**
     * Fetches the list of outdoor stations known to the indoor unit and adds one OutDoorDevice per
     * entry to the device. Returns false if the login or the SDK query fails.
     */
    @Override
    public boolean getOutDoorDeviceInfo(IndoorDevice indoorDevice) {
        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        NET_DVR_SERVER_DEVICE_INFO struDeviceInfo = new NET_DVR_SERVER_DEVICE_INFO();
        // Command code 16035 on channel 0 fills struDeviceInfo with a count and an array of
        // per-station entries.
        boolean bGetDeviceConfig = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(indoorDevice.getUserId(),
                16035, 0, struDeviceInfo);

        if (!bGetDeviceConfig) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "get outdoor device failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        // Only the first dwDeviceNum array entries are read. Each one becomes a new OutDoorDevice
        // tagged with the indoor serial.
        int deviceNum = struDeviceInfo.dwDeviceNum;
        for (int i = 0; i < deviceNum; i++) {
            OutDoorDevice outDoorDevice = new OutDoorDevice();
            // The name bytes are decoded with the platform default charset and cut at the first
            // NUL. For example, bytes "Gate1\0\0..." give "Gate1"; a name with no NUL keeps the
            // whole array.
            outDoorDevice.setDeviceName(new String(struDeviceInfo.struDeviceCfg[i].byDeviceName).split("\0", 2)[0]);
            outDoorDevice.setDeviceNo(struDeviceInfo.struDeviceCfg[i].byDeviceID);
            outDoorDevice.setIndoorDeviceSerial(indoorDevice.getDeviceSerial());
            // New stations are appended to whatever list the device already holds; nothing is
            // cleared first.
            indoorDevice.addOutDoorDevice(outDoorDevice);
        }

        return true;
    }

    /**
     * Reads the current scene mode and stores it on the device. This follows the request pattern
     * shared by the XML getters: build a request line, reserve output and status buffers, call
     * NET_DVR_STDXMLConfig, check the status, extract the reply text up to the returned size, then
     * parse it. Any step that fails returns false and leaves the device's scene type unchanged.
     */
    @Override
    public boolean getSceneMode(IndoorDevice indoorDevice) {

        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            // The request is a single "METHOD path\r\n" line. Its byte count goes into
            // dwRequestUrlLen, because the SDK reads exactly that many bytes rather than looking
            // for a terminator.
            String strRequestUrl = "GET /ISAPI/VideoIntercom/scene/nowMode\r\n";
            byte[] byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        // The reply may use at most 10 * 1024 = 10240 bytes; the status buffer is given the same
        // size.
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bGetSceneModelConfig = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bGetSceneModelConfig) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "get scene mode failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        // The status buffer is checked before the body is read.
        if (!isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length)) {
            return false;
        }

        if (struXmlConfigOutput.lpOutBuffer == null) {
            return false;
        }

        // dwReturnedXMLSize bounds the scan, so bytes past the reported reply length are not read.
        String strResXml = getStringByOutBuffer(struXmlConfigOutput.lpOutBuffer, struXmlConfigOutput.dwReturnedXMLSize);

        // A null from the parser means no recognised mode was found. The method then reports
        // failure, and the device keeps its previous scene type.
        SCENE_TYPE sceneType = IndoorDeviceXmlParse.parseSceneModeXml(strResXml);
        if (sceneType == null) {
            return false;
        }

        indoorDevice.setSceneType(sceneType);
        return true;
    }

    /**
     * Reads whether the alarm system is armed and stores it on the device. It uses the same GET,
     * check, extract and parse sequence as getSceneMode, against the AlarmControlByPhone resource.
     */
    @Override
    public boolean getDeployStatus(IndoorDevice indoorDevice) {
        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            String strRequestUrl = "GET /ISAPI/SecurityCP/AlarmControlByPhone\r\n";
            byte[]byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bGetDeployStatus = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bGetDeployStatus) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "get deploy status failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        if (!isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length)) {
            return false;
        }

        if (struXmlConfigOutput.lpOutBuffer == null) {
            return false;
        }

        String strResXml = getStringByOutBuffer(struXmlConfigOutput.lpOutBuffer, struXmlConfigOutput.dwReturnedXMLSize);

        // A boxed Boolean lets the parser signal "could not read" with null, which is kept apart
        // from a real false state.
        Boolean bDeployStatus = IndoorDeviceXmlParse.parseDeployStatusXml(strResXml);
        if (bDeployStatus == null) {
            return false;
        }

        indoorDevice.setDeployStatus(bDeployStatus);
        return true;
    }

    /**
     * Reads the smart-lock list from the indoor unit and replaces the device's cached locks with
     * it.
     */
    @Override
    public boolean getSmartLockInfo(IndoorDevice indoorDevice) {
        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            String strRequestUrl = "GET /ISAPI/VideoIntercom/SmartLock/lockParam\r\n";
            byte[] byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bGetSmartLockInfo = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bGetSmartLockInfo) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "get smart lock failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        if (!isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length)) {
            return false;
        }

        if (struXmlConfigOutput.lpOutBuffer == null) {
            return false;
        }

        // The old locks are removed only after the SDK call and the status check succeed, so a
        // failed request keeps the previous list. A reply that parses to nothing leaves the device
        // with no locks and still returns true.
        indoorDevice.clearAllSmartLock();

        String strResXml = getStringByOutBuffer(struXmlConfigOutput.lpOutBuffer, struXmlConfigOutput.dwReturnedXMLSize);

        ArrayList<SmartLock> smartLockList = IndoorDeviceXmlParse.parseSmartLockInfoXml(strResXml);
        if (smartLockList == null || smartLockList.isEmpty()) {
            return true;
        }

        // Each parsed lock is tagged with the indoor serial before it is added.
        for (SmartLock smartLock : smartLockList) {
            smartLock.setIndoorDeviceSerial(indoorDevice.getDeviceSerial());
        }

        indoorDevice.addSmartLockList(smartLockList);
        return true;
    }

    /**
     * Sends the application key to the indoor unit with a PUT request. Only the SDK result and the
     * status check decide success; the reply body is not read.
     */
    @Override
    public boolean sendAppKey(IndoorDevice indoorDevice) {
        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            String strRequestUrl = "PUT /ISAPI/VideoIntercom/AppKeyConfiguration\r\n";
            byte[] byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;

            // The XML body carries OBLATIXConstant.APP_KEY. It is copied into lpInBuffer with its
            // byte length, separate from the request line.
            String strInBuffer =
                    "<AppKeyConfiguration version=\"2.0\" xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\r\n" +
                    "<appKeyCode>" + OBLATIXConstant.APP_KEY + "</appKeyCode>\r\n" +
                    "</AppKeyConfiguration>\r\n";
            byte[] byInBuffer = strInBuffer.getBytes("UTF-8");
            System.arraycopy(byInBuffer, 0, struXmlConfigInput.lpInBuffer, 0, byInBuffer.length);
            struXmlConfigInput.dwInBufferSize = byInBuffer.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bSendAppKey = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bSendAppKey) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "config appkey failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        if (!isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length)) {
            return false;
        }

        AppLog.i(TAG, "config appkey success");
        return true;
    }

    /**
     * Arms or disarms the alarm system with a PUT to AlarmControlByPhone. Unlike the getter, it
     * does not update the device's cached deploy status.
     */
    @Override
    public synchronized boolean setDeployStatus(IndoorDevice indoorDevice, Boolean bDeployStatus) {
        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            String strRequestUrl = "PUT /ISAPI/SecurityCP/AlarmControlByPhone\r\n";
            byte[] byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;

            // true maps to setupAlarm and false to closeAlarm. The Boolean is unboxed here, so the
            // argument must not be null.
            String strCommandType = !bDeployStatus ? "closeAlarm" : "setupAlarm";

            String strInbuffer =
                    "<AlarmControlByPhoneCfg version=\"2.0\" xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\r\n" +
                    "<commandType>" + strCommandType + "</commandType>\r\n" +
                    "</AlarmControlByPhoneCfg>\r\n";
            byte[] byInBuffer = strInbuffer.getBytes("UTF-8");
            System.arraycopy(byInBuffer, 0, struXmlConfigInput.lpInBuffer, 0, byInBuffer.length);
            struXmlConfigInput.dwInBufferSize = byInBuffer.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bSetDeployStatus = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bSetDeployStatus) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "set deploy status failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        return isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length);
    }

    /**
     * Switches the indoor unit to another scene mode. A null or unmapped scene type returns false,
     * but only after createOblatixUser has run, so a login may still be attempted. The device's
     * cached scene type is not updated here.
     */
    @Override
    public synchronized boolean setSceneMode(IndoorDevice indoorDevice, SCENE_TYPE sceneType) {

        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        if (sceneType == null) {
            return false;
        }

        String nowMode;

        // Scene-to-text mapping: HOME is atHome, OUTDOOR is goOut, SLEEP is goToBed and CUSTOM is
        // custom. The same table is repeated in getDefenceAreaDeployStatusBySceneType and
        // setDefenceAreaStatus, so the three copies must be changed together.
        if (sceneType == SCENE_TYPE.SCENE_HOME) {
            nowMode = "atHome";
        } else if (sceneType == SCENE_TYPE.SCENE_OUTDOOR) {
            nowMode = "goOut";
        } else if (sceneType == SCENE_TYPE.SCENE_SLEEP) {
            nowMode = "goToBed";
        } else if (sceneType == SCENE_TYPE.SCENE_CUSTOM) {
            nowMode = "custom";
        } else {
            nowMode = null;
        }

        // Any other SCENE_TYPE value gets no request.
        if (nowMode == null) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            String strRequestUrl = "PUT /ISAPI/VideoIntercom/scene/nowMode\r\n";
            byte[] byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;

            String strInBuffer =
                    "<SceneNowMode version=\"2.0\" xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\r\n" +
                    "<nowMode>" + nowMode + "</nowMode>\r\n" +
                    "</SceneNowMode>\r\n";
            byte[] byInBuffer = strInBuffer.getBytes("UTF-8");
            System.arraycopy(byInBuffer, 0, struXmlConfigInput.lpInBuffer, 0, byInBuffer.length);
            struXmlConfigInput.dwInBufferSize = byInBuffer.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bSetSceneMode = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bSetSceneMode) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "set scene mode failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        return isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length);
    }

    /**
     * Sends a lift-call command. The request body is an empty CallElevatorCfg element, so it
     * carries no floor or target of its own.
     */
    @Override
    public synchronized boolean liftControl(IndoorDevice indoorDevice) {

        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            String strRequestUrl = "PUT /ISAPI/VideoIntercom/callElevator\r\n";
            byte[] byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;

            String strInBuffer = "<CallElevatorCfg version=\"2.0\" xmlns=\"http://www.isapi.org/ver20/XMLSchema\"></CallElevatorCfg>\r\n";
            byte[] byInBuffer = strInBuffer.getBytes("UTF-8");
            System.arraycopy(byInBuffer, 0, struXmlConfigInput.lpInBuffer, 0, byInBuffer.length);
            struXmlConfigInput.dwInBufferSize = byInBuffer.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bLiftControl = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bLiftControl) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "lift control failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        return isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length);
    }

    /**
     * Asks the indoor unit for its unlock QR-code information and returns whatever the parser
     * decides about the reply.
     */
    @Override
    public boolean getConfigUnlockQRCodeInfo(IndoorDevice indoorDevice) {

        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            String strRequestUrl = "GET /ISAPI/VideoIntercom/QRCodeInfo\r\n";
            byte[] byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bGetUnlockQRCodeInfo = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bGetUnlockQRCodeInfo) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "get qrcode info failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        if (!isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length)) {
            return false;
        }

        if (struXmlConfigOutput.lpOutBuffer == null) {
            return false;
        }

        String strResXml = getStringByOutBuffer(struXmlConfigOutput.lpOutBuffer, struXmlConfigOutput.dwReturnedXMLSize);

        // The parser receives only the reply text, not the device, so the boolean it returns is
        // the method's whole result.
        return IndoorDeviceXmlParse.parseUnlockQRCodeInfoXml(strResXml);
    }

    /**
     * Opens an outdoor station's door during live view. It uses the gateway lock type, live-view
     * control type 1 and an empty password, which passes the null check in remoteUnlock.
     */
    @Override
    public boolean liveViewUnlock(IndoorDevice indoorDevice, int gatewayIndex) {
        return remoteUnlock(indoorDevice, OUTDOOR_UNLOCK_TYPE, OUTDOOR_LIVE_VIEW_UNLOCK_CONTROL_TYPE, gatewayIndex, "");
    }

    /**
     * Same as liveViewUnlock, but it sends control type 2 for an unlock made during a voice call.
     */
    @Override
    public boolean voiceTalkUnlock(IndoorDevice indoorDevice, int gatewayIndex) {
        return remoteUnlock(indoorDevice, OUTDOOR_UNLOCK_TYPE, OUTDOOR_VOICE_TALK_UNLOCK_CONTROL_TYPE, gatewayIndex, "");
    }

    /**
     * Opens a smart lock by its id, with the given password. The control type 0 is not written,
     * because the smart-lock branch ignores it.
     */
    @Override
    public boolean smartLockUnlock(IndoorDevice indoorDevice, int lockId, String strPassword) {
        return remoteUnlock(indoorDevice, SMART_LOCK_UNLOCK_TYPE, (byte) 0, lockId, strPassword);
    }

    /**
     * Builds one gateway-control structure and sends it with command code 16009. The lock type
     * decides which fields are filled: gateway unlocks set dwGatewayIndex and byControlType, and
     * smart-lock unlocks set wLockID and a 16-byte password. A lock type matching neither constant
     * sends the structure with only byCommand and byLockType set.
     */
    private synchronized boolean remoteUnlock(IndoorDevice indoorDevice, byte lockType, byte controlType, int unlockIndex, String strPassword) {

        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        // A negative index and a null password are rejected before the structure is built. An
        // empty password is allowed, because the gateway callers pass one.
        if (unlockIndex < 0) {
            return false;
        }

        if (strPassword == null) {
            return false;
        }

        NET_DVR_CONTROL_GATEWAY struControlGateway = new NET_DVR_CONTROL_GATEWAY();
        // Every unlock sends byCommand 1, whatever the lock type.
        struControlGateway.byCommand = 1;
        struControlGateway.byLockType = lockType;
        if (lockType == OUTDOOR_UNLOCK_TYPE) {
            struControlGateway.dwGatewayIndex = unlockIndex;
            struControlGateway.byControlType = controlType;
        } else if (lockType == SMART_LOCK_UNLOCK_TYPE) {
            struControlGateway.wLockID = unlockIndex;
            try {
                byte[] byPassword = strPassword.getBytes("UTF-8");
                // The password is zero-padded to the fixed field. For example, "1234" fills 4
                // bytes, and the remaining 12 stay zero. The UTF-8 form must not exceed 16 bytes,
                // or arraycopy throws instead of returning false.
                byte[] byPasswordFix = new byte[16]; // fix length 16
                System.arraycopy(byPassword, 0, byPasswordFix, 0, byPassword.length);
                struControlGateway.byPassword = byPasswordFix;
            } catch (UnsupportedEncodingException e) {
                return false;
            }
        }

        // The user id from createOblatixUser selects the device, and 16009 is the control code
        // passed with the structure.
        boolean bRemoteUnlock = HCNetSDK.getInstance().NET_DVR_RemoteControl(indoorDevice.getUserId(),
                16009, struControlGateway);

        if (!bRemoteUnlock) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "remote unlock failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        return true;
    }

    /**
     * Sends a password for checking by the indoor unit with a PUT to passwordAuthentication. The
     * result is true only when the SDK call succeeds; a null password returns false before any
     * request.
     */
    @Override
    public synchronized boolean verifyPassword(IndoorDevice indoorDevice, String strPassword) {
        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        if (strPassword == null) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            String strRequestUrl = "PUT /ISAPI/VideoIntercom/passwordAuthentication\r\n";
            byte[] byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;

            // escape XML special characters so the password cannot alter the request document
            String strEscapedPassword = strPassword.replace("&", "&amp;").replace("<", "&lt;")
                    .replace(">", "&gt;");

            // The escaping above replaces & before < and >, so the & inside the inserted entities
            // is not escaped a second time. For example, "a<b&c" becomes "a&lt;b&amp;c". With <
            // done first, the result would be "a&amp;lt;b&amp;c".
            String strInBuffer =
                    "<PasswordAuthenticationCfg version=\"2.0\">\r\n" +
                    "<password>" + strEscapedPassword + "</password>\r\n" +
                    "</PasswordAuthenticationCfg>\r\n";
            byte[] byInBuffer = strInBuffer.getBytes("UTF-8");
            System.arraycopy(byInBuffer, 0, struXmlConfigInput.lpInBuffer, 0, byInBuffer.length);
            struXmlConfigInput.dwInBufferSize = byInBuffer.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bVerifyPassword = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bVerifyPassword) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "verify password failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        return isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length);
    }

    /**
     * Reads who is calling, using command code 16033 on channel 0. It returns a CallerInfo built
     * from the filled structure, or null if the login or the query fails. Unlike most failures in
     * this class, this one is stored in ErrorsManager without being logged.
     */
    @Override
    public synchronized CallerInfo getCallerInfo(IndoorDevice indoorDevice) {

        if (!createOblatixUser(indoorDevice)) {
            return null;
        }

        NET_DVR_CALLER_INFO struCallerInfo = new NET_DVR_CALLER_INFO();
        boolean bGetDeviceCallerInfo = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(indoorDevice.getUserId(),
                16033, 0, struCallerInfo);

        if (!bGetDeviceCallerInfo) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            ErrorsManager.getInstance().setLastError(errorCode);
            return null;
        }

        return new CallerInfo(struCallerInfo);
    }

    /**
     * Queries the current call status with NET_DVR_GetDeviceStatus and command code 16034. No
     * condition structure is passed, hence the null.
     */
    @Override
    public synchronized int getCallStatus(IndoorDevice indoorDevice) {
        if (!createOblatixUser(indoorDevice)) {
            return -1;
        }

        NET_DVR_CALL_STATUS struCallStatus = new NET_DVR_CALL_STATUS();
        boolean bGetDeviceCallStatus = HCNetSDK.getInstance().NET_DVR_GetDeviceStatus(indoorDevice.getUserId(),
                16034, null, struCallStatus);

        if (!bGetDeviceCallStatus) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "get call status failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return -1;
        }

        // The device's status value is returned as is. -1 is reserved for a failed login or query.
        return struCallStatus.byCallStatus;
    }

    /**
     * Sends call command 0 through sendCommand. On failure it logs the code held by ErrorsManager.
     * If sendCommand stopped before any SDK call, for example on a throttled or incomplete login,
     * that code is whatever an earlier call stored.
     */
    @Override
    public boolean sendCallCommand(IndoorDevice indoorDevice) {
        boolean bSendCallCommand = sendCommand(indoorDevice, 0);

        if (!bSendCallCommand) {
            int errorCode = ErrorsManager.getInstance().getLastError();
            AppLog.i(TAG, "send call command failed : " + errorCode);
        } else {
            AppLog.i(TAG, "send call command success");
        }

        return bSendCallCommand;
    }

    /**
     * Cancels an outgoing call with command 1. Logging works as in sendCallCommand.
     */
    @Override
    public boolean sendCancelCallCommand(IndoorDevice indoorDevice) {
        boolean bSendCancelCallCommand = sendCommand(indoorDevice, 1);

        if (!bSendCancelCallCommand) {
            int errorCode = ErrorsManager.getInstance().getLastError();
            AppLog.i(TAG, "send cancel command failed : " + errorCode);
        } else {
            AppLog.i(TAG, "send cancel command success");
        }

        return bSendCancelCallCommand;
    }

    /**
     * Answers a call with command 2. Logging works as in sendCallCommand.
     */
    @Override
    public boolean sendAnswerCommand(IndoorDevice indoorDevice) {
        boolean bSendAnswerCallCommand = sendCommand(indoorDevice, 2);

        if (!bSendAnswerCallCommand) {
            int errorCode = ErrorsManager.getInstance().getLastError();
            AppLog.i(TAG, "send answer command failed : " + errorCode);
        } else {
            AppLog.i(TAG, "send answer command success");
        }

        return bSendAnswerCallCommand;
    }

    /**
     * Refuses a call with command 3. Logging works as in sendCallCommand.
     */
    @Override
    public boolean sendRefuseCommand(IndoorDevice indoorDevice) {
        boolean bSendRefuseCallCommand = sendCommand(indoorDevice, 3);

        if (!bSendRefuseCallCommand) {
            int errorCode = ErrorsManager.getInstance().getLastError();
            AppLog.i(TAG, "send refuse command failed : " + errorCode);
        } else {
            AppLog.i(TAG, "send refuse command success");
        }

        return bSendRefuseCallCommand;
    }

    /**
     * Reports an answer timeout with command 4. Logging works as in sendCallCommand.
     */
    @Override
    public boolean sendAnswerTimeOutCommand(IndoorDevice indoorDevice) {
        boolean bSendTimeOutCommand = sendCommand(indoorDevice, 4);

        if (!bSendTimeOutCommand) {
            int errorCode = ErrorsManager.getInstance().getLastError();
            AppLog.i(TAG, "send answer time out failed : " + errorCode);
        } else {
            AppLog.i(TAG, "send answer time out success");
        }

        return bSendTimeOutCommand;
    }

    /**
     * Hangs up with command 5. Logging works as in sendCallCommand.
     */
    @Override
    public boolean sendHungUpCommand(IndoorDevice indoorDevice) {
        boolean bSendHungUpCommand = sendCommand(indoorDevice, 5);

        if (!bSendHungUpCommand) {
            int errorCode = ErrorsManager.getInstance().getLastError();
            AppLog.i(TAG, "send hung up failed : " + errorCode);
        } else {
            AppLog.i(TAG, "send hung up success");
        }

        return bSendHungUpCommand;
    }

    /**
     * Reports busy with command 6. Unlike the other wrappers, it logs nothing.
     */
    @Override
    public boolean sendBusyCommand(IndoorDevice indoorDevice) {
        return sendCommand(indoorDevice, 6);
    }

    /**
     * Shared path for the seven call-control wrappers. It writes the command number into a
     * video-call structure and sends it with NET_DVR_SetDVRConfig, code 16036 on channel 0. It
     * returns false on a failed login, an out-of-range command or an SDK failure; only the last of
     * these stores an error code.
     */
    private boolean sendCommand(IndoorDevice indoorDevice, int command) {

        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        // The range 0 to 6 matches the seven wrapper methods, one number each.
        if (command < 0 || command > 6) {
            return false;
        }

        NET_DVR_VIDEO_CALL_PARAM struVideoCallParam = new NET_DVR_VIDEO_CALL_PARAM();
        struVideoCallParam.dwCmdType = command;

        boolean bSendCommand = HCNetSDK.getInstance().NET_DVR_SetDVRConfig(indoorDevice.getUserId(),
                16036, 0, struVideoCallParam);

        if (!bSendCommand) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        return true;
    }

    /**
     * Reads which defence zones are armed in the given scene mode and returns the parser's text.
     * Every failure returns "": a failed login, a null or unmapped scene, an encoding error, an
     * SDK error, a rejected status or a missing body.
     */
    @Override
    public String getDefenceAreaDeployStatusBySceneType(IndoorDevice indoorDevice,
                                                                SCENE_TYPE sceneType) {

        if (!createOblatixUser(indoorDevice)) {
            return "";
        }

        if (sceneType == null) {
            return "";
        }

        String sceneMode;

        if (sceneType == SCENE_TYPE.SCENE_HOME) {
            sceneMode = "atHome";
        } else if (sceneType == SCENE_TYPE.SCENE_OUTDOOR) {
            sceneMode = "goOut";
        } else if (sceneType == SCENE_TYPE.SCENE_SLEEP) {
            sceneMode = "goToBed";
        } else if (sceneType == SCENE_TYPE.SCENE_CUSTOM) {
            sceneMode = "custom";
        } else {
            sceneMode = null;
        }

        if (sceneMode == null) {
            return "";
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            // The mapped mode goes into the query string, for example
            // "...sceneZoneCfg?sceneMode=goOut".
            String strRequestUrl = "GET /ISAPI/SecurityCP/BasicParam/sceneZoneCfg?sceneMode=" + sceneMode + "\r\n";
            byte[] byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;
        } catch (UnsupportedEncodingException e) {
            return "";
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bGetDeployAreaStatus = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bGetDeployAreaStatus) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "get deploy area status failed(" + sceneMode + ") : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return "";
        }

        if (!isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length)) {
            return "";
        }

        if (struXmlConfigOutput.lpOutBuffer == null) {
            return "";
        }

        String strResXml = getStringByOutBuffer(struXmlConfigOutput.lpOutBuffer, struXmlConfigOutput.dwReturnedXMLSize);

        // The parser's string is returned unchanged; nothing is stored on the device.
        return IndoorDeviceXmlParse.parseDeployAreaStatusXml(strResXml);
    }

    /**
     * Loads the detector settings of up to 64 zones and rebuilds the device's defence-area list
     * from them.
     */
    @Override
    public boolean getDefenceAreaDetectorInfo(IndoorDevice indoorDevice) {
        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        NET_DVR_MULTI_ALARMIN_COND struCond = new NET_DVR_MULTI_ALARMIN_COND();

        // All 64 condition slots are first set to -1, and then the first eight are overwritten.
        // The condition therefore carries eight entries of 1111 followed by 56 of -1.
        for (int i = 0; i < 64; i++) {
            struCond.iZoneNo[i] = -1;
        }

        for (int i = 0; i < 8; i++) {
            struCond.iZoneNo[i] = 1111;
        }

        NET_DVR_ALARMIN_PARAM_LIST struParamList = new NET_DVR_ALARMIN_PARAM_LIST();

        // Command code 2227 fills struParamList from the condition. The null argument is an
        // optional input buffer that is not used here.
        boolean bGetDeployAreaDetector = HCNetSDK.getInstance().NET_DVR_GetSTDConfig(indoorDevice.getUserId(),
                2227, struCond, null, struParamList);

        if (!bGetDeployAreaDetector) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "get deploy area detector info failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        // The cached areas are cleared only after the SDK call succeeds, so a failed query keeps
        // the previous list.
        indoorDevice.clearAllDefenceArea();

        // The loop reads at most 64 entries, and their order becomes the list order that
        // setDefenceAreaStatus indexes by position.
        for (int index = 0; index < 64; index++) {
            int zoneNo = struParamList.struSingleAlarmInParam[index].wZoneNo;
            int detectorType = struParamList.struSingleAlarmInParam[index].wDetectorType;
            int defenceStatus = struParamList.struSingleAlarmInParam[index].byAlarmType;
            int alarmType = struParamList.struSingleAlarmInParam[index].byType;

            // An entry whose zone, detector, status and type are all zero marks the end. For
            // example, if entry 5 is all zeros, only entries 0 to 4 are added.
            if (zoneNo == 0 && detectorType == 0 && defenceStatus == 0 && alarmType == 0) {
                break;
            }

            DefenceArea defenceArea = new DefenceArea(indoorDevice);

            defenceArea.setDefenceAreaNo(zoneNo);

            // Numeric detector codes map to DETECTOR_TYPE; any code outside 0 to 4, 11, 14 and 15
            // becomes UNKOWN. setDefenceAreaDetectorInfo uses the reverse table, so the two must
            // be changed together.
            if (detectorType == 0) {
                defenceArea.setDetectorType(DETECTOR_TYPE.PANIC_BUTTON);
            } else if (detectorType == 1) {
                defenceArea.setDetectorType(DETECTOR_TYPE.MAGNETIC_CONTACT);
            } else if (detectorType == 2) {
                defenceArea.setDetectorType(DETECTOR_TYPE.SMOKE_DETECTOR);
            } else if (detectorType == 3) {
                defenceArea.setDetectorType(DETECTOR_TYPE.ACTIVE_INFRARED_DETECTOR);
            } else if (detectorType == 4) {
                defenceArea.setDetectorType(DETECTOR_TYPE.PASSIVE_INFRARED_DETECTOR);
            } else if (detectorType == 11) {
                defenceArea.setDetectorType(DETECTOR_TYPE.GAS_DETECTOR);
            } else if (detectorType == 15) {
                defenceArea.setDetectorType(DETECTOR_TYPE.WATER_DETECTOR);
            } else if (detectorType == 14) {
                defenceArea.setDetectorType(DETECTOR_TYPE.LOCK_DETECTOR);
            } else {
                defenceArea.setDetectorType(DETECTOR_TYPE.UNKOWN);
            }

            // The raw byAlarmType value is kept as the defence status without mapping.
            defenceArea.setDefenceStatus(defenceStatus);

            // byType 0, 1 and 2 map to instant, all-day and delay alarms, and only the delay type
            // copies the entry and exit delays. Any other byType leaves the area's alarm type
            // unset.
            if (alarmType == 0) {
                defenceArea.setAlarmType(ALARM_TYPE.INSTANT_ALARM);
            } else if (alarmType == 1) {
                defenceArea.setAlarmType(ALARM_TYPE.ALL_DAY_ALARM);
            } else if (alarmType == 2) {
                defenceArea.setAlarmType(ALARM_TYPE.DELAY_ALARM);
                defenceArea.setInDelayTime(struParamList.struSingleAlarmInParam[index].wInDelay);
                defenceArea.setOutDelayTime(struParamList.struSingleAlarmInParam[index].wOutDelay);
            }

            indoorDevice.addDefenceArea(defenceArea);
        }

        return true;
    }

    /**
     * Reads the zone capability description and lets the parser store it on the device. Once the
     * reply text is obtained, the method returns true whatever the parser finds.
     */
    @Override
    public boolean getDefenceAreaAbility(IndoorDevice indoorDevice) {
        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();

        try {
            // Here the request line and the XML condition list are sent together in lpRequestUrl,
            // with dwRequestUrlLen covering both, and lpInBuffer is left unset.
            String strInBuffer = "GET /ISAPI/SecurityCP/BasicParam/zoneConfigList/capabilities\r\n" +
                    "<ZoneCondList version=\"2.0\" xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\r\n" +
                    "<ZoneCond>\r\n" +
                    "<id>11111111111111111111111111111111</id>\r\n" +
                    "</ZoneCond>\r\n" +
                    "</ZoneCondList>\r\n";
            byte[] byInBuffer = strInBuffer.getBytes("UTF-8");
            System.arraycopy(byInBuffer, 0, struXmlConfigInput.lpRequestUrl, 0, byInBuffer.length);
            struXmlConfigInput.dwRequestUrlLen = byInBuffer.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bGetDeployAreaAbility = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bGetDeployAreaAbility) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "get deploy area ablity failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        // This call passes dwStatusSize as the size, where the other callers pass the array
        // length.
        if (!isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.dwStatusSize)) {
            return false;
        }

        if (struXmlConfigOutput.lpOutBuffer == null) {
            return false;
        }

        String strResXml = getStringByOutBuffer(struXmlConfigOutput.lpOutBuffer, struXmlConfigOutput.dwReturnedXMLSize);

        // The parser receives the device itself and writes its findings into it, so nothing is
        // returned here.
        IndoorDeviceXmlParse.parseDeployAreaAbilityXml(strResXml, indoorDevice);
        return true;
    }

    /**
     * Arms or disarms one zone within a scene mode. It sends a string of one character per cached
     * defence area: 0 means disarmed and 1 means armed. The target position takes bDeploy, and
     * every other position keeps its cached scene status. This relies on
     * getDefenceAreaDetectorInfo having filled the device's area list first.
     */
    @Override
    public synchronized boolean setDefenceAreaStatus(IndoorDevice indoorDevice, int defenceAreaNo,
                                                 SCENE_TYPE sceneType, Boolean bDeploy) {

        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        if (defenceAreaNo < 0) {
            return false;
        }

        if (sceneType == null) {
            return false;
        }

        String sceneMode;

        if (sceneType == SCENE_TYPE.SCENE_HOME) {
            sceneMode = "atHome";
        } else if (sceneType == SCENE_TYPE.SCENE_OUTDOOR) {
            sceneMode = "goOut";
        } else if (sceneType == SCENE_TYPE.SCENE_SLEEP) {
            sceneMode = "goToBed";
        } else if (sceneType == SCENE_TYPE.SCENE_CUSTOM) {
            sceneMode = "custom";
        } else {
            sceneMode = null;
        }

        if (sceneMode == null) {
            return false;
        }

        // A clone is read, so building the request never changes the device's own list.
        // defenceAreaNo is a position in this list, not a zone number.
        ArrayList<DefenceArea> allDefenceAreaList = indoorDevice.getAllDefenceAreaWithClone();

        if (allDefenceAreaList.isEmpty()) {
            return false;
        }

        // The position must lie inside the list; with 4 cached areas, only 0 to 3 are accepted.
        if (defenceAreaNo >= allDefenceAreaList.size()) {
            return false;
        }

        NET_DVR_XML_CONFIG_INPUT struXmlConfigInput = new NET_DVR_XML_CONFIG_INPUT();
        try {
            String strRequestUrl = "PUT /ISAPI/SecurityCP/BasicParam/sceneZoneCfg?sceneMode=" + sceneMode + "\r\n";
            byte[] byRequestUrl = strRequestUrl.getBytes("UTF-8");
            System.arraycopy(byRequestUrl, 0, struXmlConfigInput.lpRequestUrl, 0, byRequestUrl.length);
            struXmlConfigInput.dwRequestUrlLen = byRequestUrl.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        try {
            StringBuffer strZoneEnabledList = new StringBuffer();
            // Worked example: cached scene statuses are [1, 0, 1, 1]. With defenceAreaNo 1 and
            // bDeploy true, the result is "1111"; with defenceAreaNo 0 and bDeploy false, it is
            // "0011". Any non-zero cached status counts as 1. bDeploy is unboxed, so it must not
            // be null.
            for (int index = 0; index < allDefenceAreaList.size(); index++) {
                if (index == defenceAreaNo) {
                    if (!bDeploy) {
                        strZoneEnabledList.append("0");
                    } else {
                        strZoneEnabledList.append("1");
                    }
                } else {
                    int oldStatus = allDefenceAreaList.get(index).getConfigSceneAlarmStatus();
                    if (oldStatus == 0) {
                        strZoneEnabledList.append("0");
                    } else {
                        strZoneEnabledList.append("1");
                    }
                }
            }

            // The whole zone string is sent in one zoneEnable element, so the device receives the
            // state of every cached zone, not only the changed one.
            String strInBuffer =
                    "<SceneZoneCfg version=\"2.0\" xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\r\n" +
                    "<zoneEnable>" + strZoneEnabledList + "</zoneEnable>\r\n" +
                    "</SceneZoneCfg>\r\n";
            byte[] byInBuffer = strInBuffer.getBytes("UTF-8");
            System.arraycopy(byInBuffer, 0, struXmlConfigInput.lpInBuffer, 0, byInBuffer.length);
            struXmlConfigInput.dwInBufferSize = byInBuffer.length;
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        NET_DVR_XML_CONFIG_OUTPUT struXmlConfigOutput = new NET_DVR_XML_CONFIG_OUTPUT();
        struXmlConfigOutput.dwOutBufferSize = 10 * 1024;
        struXmlConfigOutput.dwStatusSize = struXmlConfigOutput.dwOutBufferSize;

        boolean bSetDeployAreaStatus = HCNetSDK.getInstance().NET_DVR_STDXMLConfig(indoorDevice.getUserId(),
                struXmlConfigInput, struXmlConfigOutput);

        if (!bSetDeployAreaStatus) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "set deploy area status failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        // The cached configSceneAlarmStatus values are left as they were. A caller that needs the
        // new state must reload it.
        return isNormalResponse(struXmlConfigOutput.lpStatusBuffer, struXmlConfigOutput.lpStatusBuffer.length);
    }

    /**
     * Writes one zone's detector type, defence status, alarm type and delays with
     * NET_DVR_SetDVRConfig, using code 1182. defenceAreaNo is passed as the channel argument.
     */
    @Override
    public synchronized boolean setDefenceAreaDetectorInfo(IndoorDevice indoorDevice, int defenceAreaNo,
                                                 DefenceArea defenceArea) {
        if (!createOblatixUser(indoorDevice)) {
            return false;
        }

        if (defenceAreaNo < 0) {
            return false;
        }

        if (defenceArea == null) {
            return false;
        }

        NET_DVR_ALARMIN_PARAM struParam = new NET_DVR_ALARMIN_PARAM();

        DETECTOR_TYPE detectorType = defenceArea.getDetectorType();
        // Reverse of the detector table in getDefenceAreaDetectorInfo. Each enum value maps back
        // to the same numeric code that the reader turns into it.
        switch (detectorType) {
            case PANIC_BUTTON:
                struParam.wDetectorType = 0;
                break;
            case MAGNETIC_CONTACT:
                struParam.wDetectorType = 1;
                break;
            case SMOKE_DETECTOR:
                struParam.wDetectorType = 2;
                break;
            case ACTIVE_INFRARED_DETECTOR:
                struParam.wDetectorType = 3;
                break;
            case PASSIVE_INFRARED_DETECTOR:
                struParam.wDetectorType = 4;
                break;
            case GAS_DETECTOR:
                struParam.wDetectorType = 11;
                break;
            case WATER_DETECTOR:
                struParam.wDetectorType = 15;
                break;
            case LOCK_DETECTOR:
                struParam.wDetectorType = 14;
                break;
            default:
                // UNKOWN and any other unlisted type send 65535.
                struParam.wDetectorType = 65535;
                break;
        }

        // Only a status of exactly 1 is sent as 1; everything else is sent as 2. A zone read back
        // with status 0 is therefore written as 2.
        if (defenceArea.getDefenceStatus() == 1) {
            struParam.byAlarmType = 1;
        } else {
            struParam.byAlarmType = 2;
        }

        ALARM_TYPE alarmType = defenceArea.getAlarmType();
        // INSTANT_ALARM sends 0 and ALL_DAY_ALARM sends 1. Any other value, including DELAY_ALARM
        // or an unset alarm type, sends 2 together with the area's entry and exit delays.
        if (alarmType == ALARM_TYPE.INSTANT_ALARM) {
            struParam.byType = 0;
        } else if (alarmType == ALARM_TYPE.ALL_DAY_ALARM) {
            struParam.byType = 1;
        } else {
            struParam.byType = 2;
            struParam.wInDelay = defenceArea.getInDelayTime();
            struParam.wOutDelay = defenceArea.getOutDelayTime();
        }

        boolean bSetDeployAreaDetector = HCNetSDK.getInstance().NET_DVR_SetDVRConfig(indoorDevice.getUserId(),
                1182, defenceAreaNo, struParam);

        if (!bSetDeployAreaDetector) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            AppLog.i(TAG, "set deploy area detector config failed : " + errorCode);
            ErrorsManager.getInstance().setLastError(errorCode);
            return false;
        }

        return true;
    }

    // The status buffer is not parsed; every response is treated as normal.
    private boolean isNormalResponse(byte[] byStatusBuffer, int dwBufferSize) {
        return true;
    }

    // Reads up to the first zero byte; the zero byte itself is kept in the result.
    private String getStringByOutBuffer(byte[] byOutBuffer, int dwBufferSize) {
        if (byOutBuffer == null || dwBufferSize < 0) {
            return null;
        }

        int strLen = 0;

        // The scan stops after the first zero byte or at dwBufferSize. For example, bytes
        // "abc\0xyz" with size 7 give strLen 4 and the text "abc\0". With no zero byte, all 7
        // bytes are kept, and a size of 0 gives an empty string.
        while (strLen < dwBufferSize) {
            if (byOutBuffer[strLen++] == 0) {
                break;
            }
        }

        // The bytes are decoded with the platform default charset, although the requests in this
        // class are encoded as UTF-8.
        return new String(byOutBuffer, 0, strLen);
    }

}
