/*
 * Starts live playback of one device channel: after the base network check and an abort check, it
 * loads the server info, fetches the device's stream password, operation code and LAN state, and
 * copies the device, channel and server data into play-component parameters. The factory then
 * builds the component from those parameters and starts it. start() and stop() are both
 * synchronized on the receiver, so they never overlap. stop() marks the receiver aborted, so a
 * later start() on the same instance returns false.
 */
package com.dalsabex.visualintercom.business.play.receiver;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.component.play.PlayComponentFactory;
import com.dalsabex.visualintercom.business.component.play.param.LiveViewPCParamOBLATIX;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCChannel;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCDevice;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCServer;
import com.dalsabex.visualintercom.business.oblatix.CServerInfo;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXDeviceOperationBusiness;
import com.dalsabex.visualintercom.entity.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.channel.OBLATIXChannel;

/**
 * 云直播播放组件数据接收器类
 * 
 */
public class LiveViewReceiverOBLATIX extends BasePCReceiver {

    /**
     * 
     * @param surfaceView
     *            与播放组件关联的SurfaceView
     * @param oblatixDevice
     *            通道所处设备的信息
     * @param oblatixChannel
     *            通道信息
     * @param mainHandler
     *            主线程Handler
     */
    public LiveViewReceiverOBLATIX(SurfaceView surfaceView,
            OBLATIXDevice oblatixDevice, OBLATIXChannel oblatixChannel,
            Handler mainHandler) {
        // The narrower parameter types are what let getOBLATIXDevice and getOBLATIXChannel cast
        // the base fields.
        super(surfaceView, oblatixDevice, oblatixChannel, mainHandler);
    }

    /**
     * 启动接收器
     * 
     * @return 启动是否成功
     */
    @Override
    public synchronized boolean start() {
        // A network failure has already been recorded by the base class, so it is returned as is.
        if (!super.start()) {
            return false;
        }

        // 收到任务停止命令，直接返回失败
        if (isAbort()) {
            // An aborted start reports last error 0, which lets callers tell a deliberate stop
            // from a real failure.
            ErrorsManager.getInstance().setLastError(0);
            return false;
        }

        CServerInfo serverInfo = OBLATIXAccountBusiness.getInstance()
                .getServerInfo(false);

        // No error code is set here; whatever getServerInfo recorded stays the last error.
        if (serverInfo == null) {
            return false;
        }

        OBLATIXDevice oblatixDevice = getOBLATIXDevice();
        OBLATIXChannel oblatixChannel = getOBLATIXChannel();

        if (!OBLATIXDeviceOperationBusiness.getInstance().getDeviceStreamPwd(
                oblatixDevice)) {
            // A failed stream password fetch is reported with this fixed code, replacing any error
            // the fetch itself recorded.
            ErrorsManager
                    .getInstance()
                    .setLastError(105002);
            return false;
        }

        // Neither result is checked. The operation code is read back from oblatixDevice below, so
        // these calls must come before that check and before the copy into EZVIZPCDevice.
        OBLATIXDeviceOperationBusiness.getInstance().getOperationCode(oblatixDevice);

        OBLATIXDeviceOperationBusiness.getInstance().checkLan(oblatixDevice);

        // 操作码为空，则任务失败
        if (TextUtils.isEmpty(oblatixDevice.getOperationCode())) {
            // A missing operation code fails the start without setting a new error code.
            return false;
        }

        // 设备信息
        EZVIZPCDevice device = new EZVIZPCDevice(
                oblatixDevice.isStreamEncryptOpen(), oblatixDevice.getPassword());
        // Every device field the component needs is copied here; the password is passed both to
        // the constructor and to setStreamEncryptPwd.
        device.setCasIp(oblatixDevice.getCasIp());
        device.setCasPort(oblatixDevice.getCasPort());
        device.setDeviceIp(oblatixDevice.getDeviceIp());
        device.setDevicePort(oblatixDevice.getDevicePort());
        device.setIsLan(oblatixDevice.isLan());
        device.setLocalDeviceIp(oblatixDevice.getLocalDeviceIp());
        device.setLocalDevicePort(oblatixDevice.getLocalDevicePort());
        device.setLocalStreamPort(oblatixDevice.getLocalStreamPort());
        device.setOperationCode(oblatixDevice.getOperationCode());
        device.setSerialNo(oblatixDevice.getSerialNo());
        device.setUserName(oblatixDevice.getUserName());
        device.setSignalEncryptKey(oblatixDevice.getSignalEncryptKey());
        device.setSignalEncryptType(oblatixDevice.getSignalEncryptType());
        device.setStreamEncryptOpen(oblatixDevice.isStreamEncryptOpen());
        device.setStreamEncryptPwd(oblatixDevice.getPassword());
        device.setStreamPort(oblatixDevice.getStreamPort());
        device.setUpnpValue(oblatixDevice.getUpnpValue());
        device.setVideoType(oblatixDevice.getVideoType());
        device.setVtmIp(oblatixDevice.getVtmIp());
        device.setVtmPort(oblatixDevice.getVtmPort());
        device.setTtsIp(oblatixDevice.getTtsIp());
        device.setTtsPort(oblatixDevice.getTtsPort());

        // 通道信息
        EZVIZPCChannel channel = new EZVIZPCChannel(
                oblatixChannel.getChannelNo(), oblatixChannel.getStreamType());

        // 云服务器信息
        EZVIZPCServer server = new EZVIZPCServer();
        // The server addresses and ports are taken from the serverInfo loaded at the start of this
        // method, so they match that same lookup.
        server.setAuthAddr(serverInfo.getAuthAddr());
        server.setPushAddr(serverInfo.getPushAddr());
        server.setPushHttpPort(serverInfo.getPushHttpPort());
        server.setPushHttpsPort(serverInfo.getPushHttpsPort());
        server.setStun1Addr(serverInfo.getStun1Addr());
        server.setStun1Port(serverInfo.getStun1Port());
        server.setStun2Addr(serverInfo.getStun2Addr());
        server.setStun2Port(serverInfo.getStun2Port());
        server.setVtmAddr(serverInfo.getVtmAddr());
        server.setVtmPort(serverInfo.getVtmPort());

        // 实况播放参数
        LiveViewPCParamOBLATIX param = new LiveViewPCParamOBLATIX(getSurfaceView()
                .getHolder(), device, channel, server);
        // The component is kept in mBasePC before it is started, so if start fails stop() can
        // still stop and release it.
        mBasePC = PlayComponentFactory.createPlayComponent(param);
        if (!mBasePC.start()) {
            // The component's own failure code becomes the last error.
            ErrorsManager.getInstance().setLastError(mBasePC.getLastError());
            return false;
        }

        return true;
    }

    /**
     * 停止播放接收器
     */
    @Override
    public synchronized void stop() {
        // The base stop clears the channel's playing and recording flags before the component is
        // torn down.
        super.stop();

        // Nothing in this class or its base sets the flag back to false, so this instance cannot
        // be started again afterwards.
        abort();

        if (mBasePC != null) {
            mBasePC.stop();
            // The component is stopped, then released, then dropped, so openAudio and closeAudio
            // report a call-order error from now on.
            mBasePC.release();
            mBasePC = null;
        }
    }

    /**
     * 获取云播放设备
     * 
     * @return 云播放设备
     */
    private OBLATIXDevice getOBLATIXDevice() {
        // The constructor only accepts OBLATIXDevice and OBLATIXChannel, so these casts hold unless
        // the protected fields are reassigned.
        return (OBLATIXDevice) mBaseDevice;
    }

    /**
     * 获取云播放通道
     * 
     * @return 云播放通道
     */
    private OBLATIXChannel getOBLATIXChannel() {
        return (OBLATIXChannel) mBaseChannel;
    }
}
