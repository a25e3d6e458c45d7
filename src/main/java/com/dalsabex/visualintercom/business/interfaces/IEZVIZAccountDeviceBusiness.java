/*
 * Declares the device operations on the cloud account: adding a device by serial and validation
 * code, deleting it, renaming it, listing all devices and probing a serial's info.
 */
package com.dalsabex.visualintercom.business.interfaces;

import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

public interface IEZVIZAccountDeviceBusiness {
    // 添加设备
    public boolean addDeviceWithServer (String deviceSerial, String deviceValidateCode);
    
    // 删除设备
    public boolean deleteDeviceWithServer (String deviceSerial);
    
    // 获取某账户所有设备
    public boolean getAllDeviceWithServer ();
    
    // 修改设备名称
    public boolean modifyDeviceNameWithServer (OBLATIXDevice device, String deviceName);

    // 获取设备信息
    public EZProbeDeviceInfo probeDeviceInfo (String deviceSerial);
}
