/*
 * Wraps the registration and password calls of VideoGoNetSDK behind one shared instance: phone SMS
 * codes, code checks, account registration and password reset. The instance is built when the
 * class loads. The SDK handle and the hardware code and name from LocalInfo are therefore read
 * once and reused by every later call. Each method forwards to the SDK and lets
 * VideoGoNetSDKException pass to the caller; registUser alone reshapes its input, packing it into
 * an SDKRegistInfo before sending.
 */
package com.videogo.register.onestep;

import com.videogo.register.RegistInfo;
import com.videogo.restful.SDKRegistInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.RegisterRespInfo;
import com.videogo.restful.bean.resp.RetrievePwdRespInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

/**
 * 
 * 注册
 */
public class OneStepRegisterHttpCtrl
{
    private final static String TAG = "OneStepRegisterHttpCtrl";
    
    private VideoGoNetSDK mVideoGoNetSDK = null;

    /**
     * Created at class load, so the constructor's LocalInfo reads run before the first getInstance
     * call returns.
     */
    private static OneStepRegisterHttpCtrl oneStepRegisterHttpCtrl = new OneStepRegisterHttpCtrl();
    
    // 硬件生产厂商编码
    private String mHardwareCode = null;
    
    // 硬件生产厂商名字
    private String mHardwareName = null;
    
    private OneStepRegisterHttpCtrl()
    {
        mVideoGoNetSDK = VideoGoNetSDK.getInstance();
        mHardwareCode = LocalInfo.getInstance().getHardwareCode();
        LogUtil.debugLog("mHardwareCode =", mHardwareCode);
        mHardwareName = LocalInfo.getInstance().getHardwareName();
        LogUtil.debugLog("mHardwareName =", mHardwareName);
    }

    public static OneStepRegisterHttpCtrl getInstance()
    {
        return oneStepRegisterHttpCtrl;
    }

    public boolean getSmsCode(String phoneNum) throws VideoGoNetSDKException
    {
        boolean ret = mVideoGoNetSDK.getVerifyCodeExt(null, phoneNum, null);
        return ret;
    }
    
    public RetrievePwdRespInfo getSmsForResetPwd(String account) throws VideoGoNetSDKException
    {
        return mVideoGoNetSDK.getSmsForResetPwd(account, null, null);
    }

    public boolean validatePhoneCode(String phoneNum, String smsCode) throws VideoGoNetSDKException
    {
        boolean ret = mVideoGoNetSDK.verifySmsCode(phoneNum, smsCode);
        return ret;
    }

    /**
     * 
     * @param phoneNum
     * @param passwd
     * @param smsCode
     * @param referrals 渠道
     * @return
     * @throws VideoGoNetSDKException
     */
    public RegisterRespInfo registUser(String phoneNum, String passwd, String smsCode, int userType,String referrals) throws VideoGoNetSDKException
    {
    	// Registration without a third-party login: the three OAuth values are passed as null and
    	// end up null on the SDKRegistInfo.
    	return registUser(phoneNum,passwd,smsCode,userType,null,null,null,referrals);
    }
    
    /**
     * 
     * @param phoneNum
     * @param passwd
     * @param smsCode
     * @param referrals 渠道
     * @param oAuth  第三方名字，如dexin，qq，sina
     * @param oAuthId  第三方id
     * @param oAuthAccToken 第三方access_token
     * @return
     * @throws VideoGoNetSDKException
     */
    public RegisterRespInfo registUser(String phoneNum, String passwd, String smsCode, int userType,String oAuth,String oAuthId,String oAuthAccToken,String referrals) throws VideoGoNetSDKException
    {
        RegistInfo registInfo = new RegistInfo();
        registInfo.setPhoneNum(phoneNum);
        registInfo.setPassword(passwd);
        registInfo.setVcode(smsCode);
        registInfo.setUserType(userType);
        // Only phone, password, code and type are set on registInfo, so domicile and the other
        // values read below come from a freshly built RegistInfo; type 0 takes the family area id,
        // any other type the company area id.
        String domicile;
        if(registInfo.getUserType() == 0)
		{
			domicile = registInfo.getFamilyAreaId();
		}
		else
		{
			domicile = registInfo.getCompanyareaId();
		}
        // The password fills both the password and the plain-password slots, and the hardware code
        // and name fill the feature code and cu-name slots; this constructor also sets areaId and
        // regType to -1.
        SDKRegistInfo sdkRegistInfo = new SDKRegistInfo(registInfo.getUserName(), 
        		registInfo.getPassword(), registInfo.getPassword(), registInfo.getUserType(), 
        		registInfo.getContact(), domicile, registInfo.getPhoneNum(), 
        		registInfo.getVcode(), registInfo.getCompanyAddress(), 
        		registInfo.getmFixedPhone(), registInfo.getEmail(), 
        		mHardwareCode, mHardwareName,referrals);
        sdkRegistInfo.setOAuth(oAuth);
        sdkRegistInfo.setOAuthId(oAuthId);
        sdkRegistInfo.setOAuthAccToken(oAuthAccToken);
        RegisterRespInfo registerRespInfo = mVideoGoNetSDK.registUser(sdkRegistInfo);
        
        return registerRespInfo;
    }  

    public boolean resetPsw(String accout,String smsCode,String newPsw) throws VideoGoNetSDKException
    {
    	// The result of resetPassword is not checked, so the method returns true whenever no
    	// exception is thrown and failure shows up only as VideoGoNetSDKException.
    	mVideoGoNetSDK.resetPassword(accout,smsCode,newPsw);
    	return true;
    }
}
