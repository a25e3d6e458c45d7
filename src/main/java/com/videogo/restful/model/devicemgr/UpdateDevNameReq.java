/*
 * Builds the form parameters for the device rename call at URL. The base class's public parameters
 * go first, then the serial and new name from an UpadateDevName bean.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.UpadateDevName;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateDevNameReq extends BaseRequest{
	
	public final static String URL = "/api/device/updateName";
	public final static String DEVICESERIAL = "deviceSerialNo";
	public final static String DEVICENAME = "deviceName";
	
	private UpadateDevName upadateDevName;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo data) {
		addPublicParams(data);
		
		if(data instanceof UpadateDevName){
			upadateDevName = (UpadateDevName)data;
			nvps.add(new BasicNameValuePair(DEVICESERIAL, upadateDevName.getDeviceSerial()));
			nvps.add(new BasicNameValuePair(DEVICENAME, upadateDevName.getDeviceName()));
			return nvps;
		}
		
		return null;
	}

}
