/*
 * Builds the form parameters for the Baidu cloud activation request from a StatusSwitch. It adds
 * the public parameters, then the device serial under deviceid and the enable value under type.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.StatusSwitch;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BaiduCloudSwitchReq extends BaseRequest{

	public static final String URL = "/api/baidu/cloud/active";
	public static final String DEVICEID = "deviceid";
	public static final String TYPE = "type";
	/**
	 * Holds the argument from the last matching call and is overwritten each time.
	 */
	private StatusSwitch cloudSwitch;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo params) {
		
		
		// Public parameters are added before the type check, so nvps already holds them even when
		// a non-StatusSwitch argument makes this return null.
		this.addPublicParams(params);
		if(params instanceof StatusSwitch){
			cloudSwitch = (StatusSwitch) params;
			this.nvps.add(new BasicNameValuePair(DEVICEID,cloudSwitch.getDeviceSerial()));
			this.nvps.add(new BasicNameValuePair(TYPE,String.valueOf(cloudSwitch.getEnable())));
			return this.nvps;
		}
		return null;
	}



}
