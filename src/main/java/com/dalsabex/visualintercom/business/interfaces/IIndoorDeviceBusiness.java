/*
 * Declares how the indoor unit is queried, fetched, listed and released; most calls return the
 * IndoorDevice itself.
 */
package com.dalsabex.visualintercom.business.interfaces;

import com.dalsabex.visualintercom.entity.device.IndoorDevice;

public interface IIndoorDeviceBusiness {
    // 查询室内机信息
    public IndoorDevice queryIndoorDevice ();
    
    // 获取指定室内机
    public IndoorDevice getIndoorDevice ();
    
    // 获取所有室内机信息
    public boolean getAllIndoorDeviceInfo ();
    
    // 释放IndoorDevice
    public void releaseIndoorDevice ();
}
