/*
 * Device operations against the EZSDK: add, delete, rename, probe, and a full list refresh into
 * OBLATIXDeviceManager. One lazily built shared instance serves them, and each operation is
 * synchronized on it, so only one runs at a time. Every operation first checks connectivity. When
 * offline, it records ERROR_NETWORK_NOT_REACHABLE and returns false or null without contacting the
 * SDK. A BaseException from the SDK records its code and yields the same false or null, so callers
 * read ErrorsManager after a failure.
 */
package com.dalsabex.visualintercom.business.oblatix;

import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.dalsabex.visualintercom.base.error.LastErrorCode;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.interfaces.IEZVIZAccountDeviceBusiness;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.utils.NetStatusUtil;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *  设备相关业务(设备列表，添加，删除等)
 */
public class OBLATIXAccountDeviceBusiness implements IEZVIZAccountDeviceBusiness {
    //0:单例模式
    private static OBLATIXAccountDeviceBusiness mSingleton = null;
    /**
     * Synchronized on the class so concurrent first calls share one instance.
     */
    public synchronized static IEZVIZAccountDeviceBusiness getInstance() {
        if(null == mSingleton) {
            mSingleton = new OBLATIXAccountDeviceBusiness();
        }
        return mSingleton;
    }
    private OBLATIXAccountDeviceBusiness() {}

    //2:成员函数
    @Override
    public synchronized boolean addDeviceWithServer(String deviceSN, String deviceVerifyCode){
        boolean isSuc = false;
        try {
            // The do-while(false) lets the offline check break past the SDK call to the single
            // return.
            do {
                if(!NetStatusUtil.isNetConnectivity()) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
                    break;
                }
                // The SDK's own boolean result is returned unchanged.
                isSuc = EZSDK.getCurrentSDK().addDevice(deviceSN, deviceVerifyCode);
            } while (false);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            e.printStackTrace();
        }
        return isSuc;
    }

    @Override
    public synchronized boolean deleteDeviceWithServer(String deviceSN) {
        boolean isSuc = false;
        try {
            do {
                if(!NetStatusUtil.isNetConnectivity()) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
                    break;
                }
                isSuc = EZSDK.getCurrentSDK().deleteDevice(deviceSN);
            } while (false);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            e.printStackTrace();
        }
        return isSuc;
    }

    @Override
    public synchronized boolean modifyDeviceNameWithServer(OBLATIXDevice device, String deviceName) {
        boolean isSuc = false;
        try {
            do {
                if(!NetStatusUtil.isNetConnectivity()) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
                    break;
                }
                // device must not be null; its serial identifies the device on the server.
                isSuc = EZSDK.getCurrentSDK().setDeviceName(device.getDeviceSerial(), deviceName);
            } while (false);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            e.printStackTrace();
        }
        return isSuc;
    }

    @Override
    public synchronized EZProbeDeviceInfo probeDeviceInfo(String deviceSN) {
        // Null means either offline or an SDK error; both cases record an error code.
        EZProbeDeviceInfo probeInfo = null;
        try {
            do {
                if(!NetStatusUtil.isNetConnectivity()) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
                    break;
                }
                probeInfo = EZSDK.getCurrentSDK().probeDeviceInfo(deviceSN);
            } while (false);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            e.printStackTrace();
        }
        return probeInfo;
    }


    @Override
    public synchronized boolean getAllDeviceWithServer() {
        boolean isSuc = false;
        try {
            do {
                //1:没有网络
                if(!NetStatusUtil.isNetConnectivity()) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
                    break;
                }
                //2:获取设备列表
                final int pageSize = 20;
                List<EZDeviceInfo> deviceInfoList = new ArrayList<EZDeviceInfo>();
                for(int pageIndex = 0; ; pageIndex++) {
                    List<EZDeviceInfo> page = EZSDK.getCurrentSDK().getDeviceList(pageIndex, pageSize);
                    if(null == page || page.isEmpty()) {
                        break;
                    }
                    deviceInfoList.addAll(page);
                    if(page.size() < pageSize) {
                        break;
                    }
                }
                //3:刷新本地请清除之前设备
                OBLATIXDeviceManager.getInstance().clearAllDevice();
                //4:设备列表为空
                if(null == deviceInfoList || deviceInfoList.isEmpty()) {
                    // An empty server list still counts as success and leaves the manager empty.
                    isSuc = true;
                    break;
                }
                //5:遍例设备并构建本地结构
                for(EZDeviceInfo deviceInfo : deviceInfoList) {
                    OBLATIXDevice device = new OBLATIXDevice(deviceInfo);
                    List<EZCameraInfo> cameraInfoList = deviceInfo.getCameraInfoList();
                    if(null != cameraInfoList && !deviceInfoList.isEmpty()) {
                        for(EZCameraInfo cameraInfo : cameraInfoList) {
                            OBLATIXCamera camera = new OBLATIXCamera(cameraInfo);
                            device.addOBLATIXCamera(camera);
                        }
                    }
                    OBLATIXDeviceManager.getInstance().addDevice(device);
                }
                // True only when the whole list was fetched and rebuilt locally.
                isSuc = true;
            } while (false);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            e.printStackTrace();
        }
        return isSuc;
    }

}
