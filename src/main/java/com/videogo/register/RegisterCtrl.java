package com.videogo.register;

import com.videogo.restful.SDKRegistInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

public class RegisterCtrl {
	
	private static final String TAG = "RegisterCtrl";
	
	private static RegisterCtrl mRegisterCtrl = null;
	private VideoGoNetSDK mVideoGoNetSDK = null;
	private String mHardwareCode = null;
	private String mHardwareName = null;
	
	
	/**
	 * Hardware code and name are read once here and sent with every later registration.
	 */
	private RegisterCtrl(){
		mVideoGoNetSDK = VideoGoNetSDK.getInstance();
		mHardwareCode = LocalInfo.getInstance().getHardwareCode();
		LogUtil.debugLog("mHardwareCode =", mHardwareCode);
		mHardwareName = LocalInfo.getInstance().getHardwareName();
		LogUtil.debugLog("mHardwareName =", mHardwareName);
	}
	
	public static RegisterCtrl getInstance(){
		if(mRegisterCtrl == null){
			mRegisterCtrl = new RegisterCtrl();
		}
		return mRegisterCtrl;
	}
	
	
	public boolean validateUserName(String userName) throws VideoGoNetSDKException{
		boolean ret = mVideoGoNetSDK.verifyUserName(userName);
		return ret;
	}
	
	/**
	 * Argument order differs from getSmsForResetPwd: here identyCode comes before phoneNum.
	 */
	public boolean getSmsCode(String identyCode, String phoneNum, String code) throws VideoGoNetSDKException{
		boolean ret = mVideoGoNetSDK.getVerifyCodeExt(identyCode, phoneNum, code);
		return ret;
	}
	
	public void getSmsForResetPwd(String phoneNum, String identyCode, String code) throws VideoGoNetSDKException{
		mVideoGoNetSDK.getSmsForResetPwd(phoneNum, identyCode, code);
	}
	
	public boolean validatePhoneCode(String phoneNum, String code) throws VideoGoNetSDKException{
		boolean ret = mVideoGoNetSDK.verifySmsCode(phoneNum, code);
		return ret;
	}
	
	
	public boolean registUser(RegistInfo registParam) throws VideoGoNetSDKException{
		// A null form returns false without contacting the server.
		if(registParam == null){
			LogUtil.errorLog(TAG, "registUser->malloc param fail");
			return false;
		}
		
		String domicileC = null;
		if(registParam.getUserType() == 0){
			domicileC = registParam.getFamilyAreaId();
		}else{
			domicileC = registParam.getCompanyareaId();
		}
		
		// The password fills two consecutive arguments, and the area id is picked by user type as
		// in RegistInfo.
		SDKRegistInfo registInfo = new SDKRegistInfo(registParam.getUserName(), 
				registParam.getPassword(), 
				registParam.getPassword(), 
				registParam.getUserType(), 
				registParam.getContact(), 
				domicileC, 
				registParam.getPhoneNum(), 
				registParam.getVcode(), 
				registParam.getCompanyAddress(), 
				registParam.getmFixedPhone(), 
				registParam.getEmail(), 
				mHardwareCode, 
				mHardwareName,
				registParam.getReferrals());
		
		mVideoGoNetSDK.registUser(registInfo);
		// True only if the SDK call did not throw; server errors arrive as VideoGoNetSDKException,
		// not as false.
		return true;
	}
}
