/*
 * Builds the form parameters for the cloud enable request from a StatusSwitch. It adds the public
 * parameters, then deviceSerial and enable.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.StatusSwitch;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CloudSwitchReq extends BaseRequest{

	public static final String URL = "/api/cloud/device/enable";
	public static final String DEVICESERIAL = "deviceSerial";
	public static final String ENABLE = "enable";
	private StatusSwitch cloudSwitch;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo params) {
		
		
		// Runs before the instanceof check, so the public parameters are in nvps even on the null
		// return.
		this.addPublicParams(params);
		if(params instanceof StatusSwitch){
			cloudSwitch = (StatusSwitch) params;
			this.nvps.add(new BasicNameValuePair(DEVICESERIAL,cloudSwitch.getDeviceSerial()));
			// Concatenating with an empty string turns the enable value into its string form, as
			// String.valueOf does in BaiduCloudSwitchReq.
			this.nvps.add(new BasicNameValuePair(ENABLE,cloudSwitch.getEnable()+""));
			return this.nvps;
		}
		return null;
	}



}
