/*
 * Declares live preview control for a camera: starting playback onto a SurfaceHolder with a
 * validation code and stream priority, stopping it, and toggling its sound.
 */
package com.dalsabex.visualintercom.business.interfaces;

import android.view.SurfaceHolder;

import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;

public interface ILiveViewBusiness {
    // 开启预览
    public boolean startRealPlay (OBLATIXCamera camera, String validateCode, int streamPriority, SurfaceHolder surfaceHolder);
    
    // 停止预览
    public void stopRealPlay (OBLATIXCamera camera);
    
    // 打开声音
    public boolean openSound (OBLATIXCamera camera);
    
    // 关闭声音
    public boolean closeSound (OBLATIXCamera camera);
}
