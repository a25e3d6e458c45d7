/*
 * Declares device operations for a business layer: fetching a device's verification code and
 * stream key (each reporting success as a boolean), checking the local network, and starting or
 * stopping intercom through a VoiceTalkManager.
 */
package com.dalsabex.visualintercom.business.interfaces;

import com.dalsabex.visualintercom.entity.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.channel.OBLATIXChannel;
import com.videogo.voicetalk.VoiceTalkManager;

public interface IEZVIZDeviceOperateBusiness {

    /**
     * 获取验证码
     */
    boolean getOperationCode(OBLATIXDevice device);

    /**
     * 获取设备秘钥
     */
    boolean getDeviceStreamPwd(OBLATIXDevice device);

    /**
     * 检查网络
     */
    void checkLan(OBLATIXDevice device);

    /**
     * 对讲对象
     */
    VoiceTalkManager getVoiceTalkManager();

    /**
     * 开始对讲
     */
    boolean startIntercom(OBLATIXDevice device, OBLATIXChannel channel);

    /**
     * 停止对讲
     */
    void stopIntercom();

    /**
     * 监听设备请求设备秘钥
     */
    interface IRequestDeviceStreamPwdListener{
        /**
         * Implementers answer with the key string for the given device when the business layer
         * asks for it.
         */
        String requestPwd(OBLATIXDevice device);
    }

    void setRequestPwdListener(IRequestDeviceStreamPwdListener listener);
}
