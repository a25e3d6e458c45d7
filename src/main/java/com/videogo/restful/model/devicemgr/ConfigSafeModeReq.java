/*
 * Builds the parameters that configure a device's safe mode plan from a ConfigSafeMode: public
 * parameters, then the serial and the safeModePlan string.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.ConfigSafeMode;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConfigSafeModeReq extends BaseRequest{
	
	public static final String URL="/api/deviceSafeMode/configSafeMode";
	public static final String DEVICESERIAL="serial";
	public static final String SAFEMODE_PLAN="safeModePlan";

	@Override
	public List<NameValuePair> buidParams(BaseInfo params) 
	{
		// Runs ahead of the type check, so the public parameters are added even when null is
		// returned.
		addPublicParams(params);
		
		if (params instanceof ConfigSafeMode) 
		{
			ConfigSafeMode config = (ConfigSafeMode) params;
			nvps.add(new BasicNameValuePair(DEVICESERIAL, config.getDeviceSerial()));
			// The plan string is sent as given, with no conversion here.
			nvps.add(new BasicNameValuePair(SAFEMODE_PLAN, config.getSafeModePlan()));
			return nvps;
		}
		
		return null;
	}

}
