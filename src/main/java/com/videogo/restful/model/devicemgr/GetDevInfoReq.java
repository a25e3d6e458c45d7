/*
 * Builds the parameters for fetching one device's details: the public parameters plus the serial
 * under deviceSerialNo from GetDevInfo.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetDevInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetDevInfoReq extends BaseRequest{

	public static final String URL = "/api/device/get";

	public static final String DEVICESERIAL = "deviceSerialNo";
	private GetDevInfo getDevInfo;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo params) {
		
		// Called ahead of the type check, so the public parameters are in nvps even when null is
		// returned.
		this.addPublicParams(params);
		if(params instanceof GetDevInfo){
			getDevInfo = (GetDevInfo) params;
			this.nvps.add(new BasicNameValuePair(DEVICESERIAL,getDevInfo.getDeviceSerial()));
			return this.nvps;
		}
		return null;	
	}

}
