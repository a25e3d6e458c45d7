/*
 * Singleton that prepares an OBLATIXDevice for playback and runs voice intercom on it.
 * getOperationCode fetches the operation code and signal key from the CAS server and stores them
 * on the device. checkLan then uses those values to probe the device's local address and picks
 * video type 0, 1 or 2. getDeviceStreamPwd checks the stream encryption password, asking the
 * registered listener on a worker thread. startIntercom and stopIntercom drive one lazily created
 * VoiceTalkManager. Failures are reported by a false return plus a code recorded in ErrorsManager.
 */
package com.dalsabex.visualintercom.business.oblatix;

import android.content.Context;
import android.os.Looper;

import com.dalsabex.CASClient.CASClient;
import com.dalsabex.CASClient.ST_DEV_BASIC_INFO;
import com.dalsabex.CASClient.ST_DEV_INFO;
import com.dalsabex.CASClient.ST_SERVER_INFO;
import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.component.play.util.PCErrorCode;
import com.dalsabex.visualintercom.business.interfaces.IEZVIZDeviceOperateBusiness;
import com.dalsabex.visualintercom.entity.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.channel.OBLATIXChannel;
import com.dalsabex.visualintercom.utils.NetStatusUtil;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.TTSClientSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;
import com.videogo.voicetalk.VoiceTalkManager;

import java.util.ArrayList;
import java.util.List;

public class OBLATIXDeviceOperationBusiness implements IEZVIZDeviceOperateBusiness {
	/**
	 * Created on the first getInstance call; the constructor is private, so this is the only
	 * instance.
	 */
	private static OBLATIXDeviceOperationBusiness mSingleton = null;
	/**
	 * Shared by startIntercom and stopIntercom, so a stop acts on the session that the start
	 * opened.
	 */
	private VoiceTalkManager mVoiceTalkManager = null;
	/**
	 * Must be set through setRequestPwdListener before getDeviceStreamPwd, which otherwise fails
	 * with a call-order error.
	 */
	private IRequestDeviceStreamPwdListener mPwdListener;

	
	private OBLATIXDeviceOperationBusiness(){
		
	}

	public synchronized static IEZVIZDeviceOperateBusiness getInstance(){
		if(mSingleton == null){
			mSingleton = new OBLATIXDeviceOperationBusiness();
		}
		return mSingleton;
	}

	@Override
	public VoiceTalkManager getVoiceTalkManager() {
		// Built on first use with the application context, so the manager is not tied to an
		// activity's lifetime.
		if(mVoiceTalkManager == null ){
			Context context = MyApplication.getInstance().getApplicationContext();
			mVoiceTalkManager = new  VoiceTalkManager(context);
		}
		return mVoiceTalkManager;
	}
	
	
	
	@Override
	public boolean getOperationCode(OBLATIXDevice device) {
		// Starts true and becomes false on a null device or a failed CAS query; in both cases an
		// error is recorded.
		boolean status = true;
		if(device == null){
			status = false;
			ErrorsManager.getInstance().setLastError(PCErrorCode.ERROR_PARAMETER_ERROR);
		}else{
			CASClient lCASClient = CASClient.getInstance();
			
			ST_SERVER_INFO server = new ST_SERVER_INFO();
			server.szServerIP = device.getCasIp();
			server.nServerPort = device.getCasPort();
			
			String accessToken = VideoGoNetSDK.getInstance().getSessionID();
			String szClientID = LocalInfo.getInstance().getHardwareCode();
			// A one-element serial array, so the count passed to CAS is 1.
			String[] destDeivcesList = new String[1];
			destDeivcesList[0] = device.getSerialNo();

			List<ST_DEV_INFO> opCode = new ArrayList <ST_DEV_INFO>();
			boolean result = lCASClient.getDevOperationCodeEx(
					server, accessToken, szClientID, destDeivcesList, destDeivcesList.length, opCode);
			// Success needs both a true result and a non-empty list; a true result with no entries
			// is still a failure, and the CAS last error is recorded.
			if(result && opCode.size() > 0){
				device.setOperationCode(opCode.get(0).szOperationCode);
				device.setSignalEncryptKey(opCode.get(0).szKey);
				device.setSignalEncryptType(opCode.get(0).enEncryptType);
			}else{
				status = false;
				ErrorsManager.getInstance().setLastErrorCAS(lCASClient.getLastError());
			}
		}
		return status;
	}

	
	
	
	@Override
	public void checkLan(OBLATIXDevice deivce) {
		/**
		 * 判断当前网络情况，仅当连接类型为3时检测是否处于局域网
		 */
		if(NetStatusUtil.getConnectionType() != 3){
			deivce.setIsLan(false);
		}else{
			ST_SERVER_INFO server = new ST_SERVER_INFO();
			ST_DEV_INFO devInfo = new ST_DEV_INFO();
			ST_DEV_BASIC_INFO szDevBasicInfo = new ST_DEV_BASIC_INFO();
			
			// The device info is built from values stored by getOperationCode, so that call must
			// come first or the probe uses whatever the device held.
			devInfo.enEncryptType = 1;
			devInfo.szDevSerial = deivce.getSerialNo();
			devInfo.szOperationCode = deivce.getOperationCode();
			devInfo.szKey = deivce.getSignalEncryptKey();	
			
			// The query goes to the device's local address, not to the CAS server.
			server.szServerIP = deivce.getLocalDeviceIp();
			server.nServerPort = deivce.getLocalDevicePort();
			/**
			 * 调用查询基本信息接口
			 * 通过返回的Serial是否相等来判断该设备是否在局域网
			 */
			CASClient lCASClient = CASClient.getInstance();
			boolean resutlt = lCASClient.queryBasicInfo(server, devInfo, szDevBasicInfo);
			if(resutlt){
				// A reply with a different serial means some other host answered at that local
				// address, so the device counts as off the LAN.
				boolean equals = szDevBasicInfo.szDevSerial.equals(deivce.getSerialNo());
				deivce.setIsLan(equals);
			}else{
				deivce.setIsLan(false);
			}
		}
		
		/**
		 * 优先级：局域网>upnp>转发
		 */
		if(deivce.isLan()){
			// Video type 0 is LAN, 1 is UPNP and 2 is the fallback. For example, a non-LAN device
			// with an UPNP value of 0 gets type 2.
			deivce.setVideoType(0);
		}else{
			if(deivce.getUpnpValue() == 1){/**表示可以打开UPNP**/
				deivce.setVideoType(1);
			}else{
				deivce.setVideoType(2);
			}
		}
	 
	}

	 
	/**
	 * 播放之前必须先获取设备秘钥
	 * 
	 * 返回结果:
	 * 获取设备是否开启流加密秘钥
	 * 如果没有开启则直接返回true 
	 * 如果开启则校验流加密密码，校验通过返回 true 
	 */
	 @Override
	public boolean getDeviceStreamPwd(OBLATIXDevice device) {
		/*
		 *必须在非主线程执行,因为请求密码过程,主线程被锁
		 */
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			// Checked first, because requestPwd below blocks until the user answers.
			ErrorsManager.getInstance().setLastError(PCErrorCode.ERROR_CONSECUTION_ERROR);
			return false;
		}
		
		// 必须设置解密密码请求监听
		if(mPwdListener == null ){
			ErrorsManager.getInstance().setLastError(PCErrorCode.ERROR_CONSECUTION_ERROR);
			return false;
		}
		
		if(device == null){
			ErrorsManager.getInstance().setLastError(PCErrorCode.ERROR_PARAMETER_ERROR);
			return false;
		}
		
		// 如果没有加密,则不需要获取秘钥
		if(device.isStreamEncryptOpen() == false ){
			// An unencrypted stream needs no password, so the lock and the listener are never
			// touched.
			return true;
		}
		
		/***
		 * 加锁获取流加密密码
		 ***/
		boolean result = false;
		// Locking per device makes concurrent callers wait, so a later caller sees a password
		// already accepted and is not prompted again.
		synchronized (device.getPasswordLock()) {
			// 当前流密码已经加密
			String secretPwd = device.getStreamServerPassword();
			String secretKey = MD5Util.getMD5String(MD5Util.getMD5String(device.getPassword()));
			// The server stores a double MD5 of the password; if the device's current password
			// hashes to it, no prompt is needed.
			if(secretPwd.equals(secretKey)){
				return true;
			}
			
			// Milliseconds since the prompt was last cancelled. For example, a cancel 200 ms ago
			// gives 200 < 500, so the method returns false without prompting again.
			long tempTime = System.currentTimeMillis() - device.getCancelPasswordTime();
			// 如果加密密码验证界面已经弹出过不在弹出,此处设置时间为500毫秒
			long intervalTime = 500L;
			if(tempTime < intervalTime){
				return false;
			}
			
			// Blocks this worker thread until the listener returns the entered password.
			String pwd = mPwdListener.requestPwd(device);		// 此处异步,必须disable 主线程
			// 如果获取设备密码校验未通过,返回false
			String secretStreamKey = MD5Util.getMD5String(MD5Util.getMD5String(pwd));
			// The entered password is hashed the same way; the result is only whether it matches,
			// and this method does not store it on the device.
			if(device.getStreamServerPassword().equals(secretStreamKey)  == false){
				result = false;
			}else{
				result = true;
			}
		}
		return result;
	}

	 /**
	  * 需要实现接口IRequestDeviceStreamPwdListener,需要参数为:
	  * @param listner 流加密密码请求监听
	  */
	@Override
	public void setRequestPwdListener(IRequestDeviceStreamPwdListener listner) {
		this.mPwdListener = listner;
	}
	
	@Override
	public boolean startIntercom(OBLATIXDevice device, OBLATIXChannel channel) {
        boolean result = true;
        VoiceTalkManager voiceTalkManager = getVoiceTalkManager();
	       // Channel fields are copied into CameraInfoEx and device fields into DeviceInfoEx, the
	       // forms VoiceTalkManager accepts.
	       CameraInfoEx cameraInfo = new CameraInfoEx();
	        cameraInfo.setCameraID(channel.getChannelSerialNo());
	        cameraInfo.setSupportExt(channel.getSupportExt());
	        cameraInfo.setCapability(channel.getCapability());
	        cameraInfo.setVideoLevel(channel.getVideoLevel());
	        cameraInfo.setChannelNo(channel.getChannelNo());
	        cameraInfo.setForceStreamType(channel.getForceStreamType());
	        DeviceInfoEx deviceInfoEx = new DeviceInfoEx();
	        deviceInfoEx.setDeviceID(device.getSerialNo());
	        deviceInfoEx.setFullModel(device.getFullMode());
	        deviceInfoEx.setDeviceIP(device.getDeviceIp());
	        deviceInfoEx.setCmdPort(device.getCmdPort());
	        deviceInfoEx.setStreamPort(device.getStreamPort());
	        deviceInfoEx.setLocalDeviceIp(device.getLocalDeviceIp());
	        deviceInfoEx.setLocalCmdPort(device.getLocalCmdPort());
	        deviceInfoEx.setLocalStreamPort(device.getLocalStreamPort());
	        deviceInfoEx.setEncryptPwd(device.getEncryptPwd());
	        deviceInfoEx.setOperationCode(device.getOperationCode());
	        deviceInfoEx.setCasIp(device.getCasIp());
	        deviceInfoEx.setCasPort(device.getCasPort());
	        deviceInfoEx.setTtsIp(device.getTtsIp());
	        deviceInfoEx.setTtsPort(device.getTtsPort());
	        deviceInfoEx.setSupportExt(device.getSupportEx());
	        deviceInfoEx.setUpnp(device.getUpnpValue());
	        deviceInfoEx.setNetType(device.getNetType());



        voiceTalkManager.setCameraInfo(cameraInfo,deviceInfoEx,0);
        try {
            voiceTalkManager.startVoiceTalk();
            // The talk status is set only after startVoiceTalk returns; if it throws, the status
            // is left unchanged.
            voiceTalkManager.setVoiceTalkStatus(true);
        }catch(InnerException innerEx){
            // Each of the four SDK exception types records its code and returns false; any other
            // exception propagates to the caller.
            ErrorsManager.getInstance().setLastError(innerEx.getErrorCode());
            innerEx.printStackTrace();
            result = false;
        }catch(CASClientSDKException casEx){
            ErrorsManager.getInstance().setLastError(casEx.getErrorCode());
            casEx.printStackTrace();
            result = false;
        }catch(TTSClientSDKException ttsEx){
            ErrorsManager.getInstance().setLastError(ttsEx.getErrorCode());
            ttsEx.printStackTrace();
            result = false;
        }catch(VideoGoNetSDKException videoGoEx){
            ErrorsManager.getInstance().setLastError(videoGoEx.getErrorCode());
            videoGoEx.printStackTrace();
            result = false;
        }
        return result;
	}

	@Override
	public void stopIntercom() {
        VoiceTalkManager voiceTalkManager = getVoiceTalkManager();
        // Uses the shared manager, creating one first if no intercom was ever started.
        voiceTalkManager.stopVoiceTalk();
	}
	
	
	
	

}
