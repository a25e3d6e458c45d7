/*
 * Builds parameters for changing a device's encryption setting: the public parameters, then six
 * fields from an UpdateDevEncrypt argument. These are the serial, the encrypt flag, the old and
 * new passwords, the feature code and the validate code. Any other argument type returns null.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.UpdateDevEncrypt;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateDevEncryptReq extends BaseRequest{

	public final static String URL = "/api/device/updateEncrypt";
	
	/**设备序列号*/
	public final static String DEVICESERIAL = "deviceSerialNo";
	
	/**是否加密*/
	public final static String ISENCRYPT = "isEncrypt";
	
	/**以前老密码*/
	public final static String OLDPASSWORD = "oldPassword";
	
	/**新密码*/
	public final static String PASSWORD = "password";
	
	/**设备的特征码*/
	public final static String FEATURE_CODE = "featureCode";
	
	/**校验码*/
	public final static String VALIDATECODE = "validateCode";
	
	private UpdateDevEncrypt updateDevEncrypt;

	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
		/** get公共的参数*/
	    addPublicParams(info);
	    if(info instanceof UpdateDevEncrypt) {
	    	updateDevEncrypt = (UpdateDevEncrypt)info;
	    	nvps.add(new BasicNameValuePair(DEVICESERIAL, updateDevEncrypt.getDeviceSerial()));
	    	// isEncrypt is turned into text by concatenation with "", so a value of 1 is sent as
	    	// "1". The other five values are passed exactly as their getters return them.
	    	nvps.add(new BasicNameValuePair(ISENCRYPT, updateDevEncrypt.getIsEncrypt()+""));
	    	nvps.add(new BasicNameValuePair(OLDPASSWORD, updateDevEncrypt.getOldPassword()));
	    	nvps.add(new BasicNameValuePair(PASSWORD, updateDevEncrypt.getPassword()));
	    	// The feature code is read through getFeaturCode and sent under the key "featureCode".
	    	nvps.add(new BasicNameValuePair(FEATURE_CODE, updateDevEncrypt.getFeaturCode()));
	    	nvps.add(new BasicNameValuePair(VALIDATECODE, updateDevEncrypt.getValidateCode()));
	    	return nvps;
	    }
	    return null;
	}
	
	

}
