/*
 * Declares starting and stopping two-way voice talk on a camera.
 */
package com.dalsabex.visualintercom.business.interfaces;

import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;

public interface IVoiceTalkBusiness {
    // 开启对讲
    public boolean startVoiceTalk (OBLATIXCamera camera);
    
    // 停止对讲
    public void stopVoiceTalk (OBLATIXCamera camera);
}
