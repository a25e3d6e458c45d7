/*
 * Builds the form parameters that set a detector's safe mode. After the public parameters it adds
 * the device serial, detector serial, safeMode and oper, all read from a DetectorModeConfig.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DetectorModeConfig;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConfigDetectorModeReq extends BaseRequest{
	
	public static final String URL="/api/deviceSafeMode/configDetectorMode";
	/**
	 * The device serial goes under the key serial, not deviceSerial as in the cloud requests.
	 */
	public static final String DEVICE_SERIAL="serial";
	public static final String DETECTOR_SERIAL="detectorSerial";
	public static final String SAFE_MODE="safeMode";
	public static final String OPER="oper";

	@Override
	public List<NameValuePair> buidParams(BaseInfo params) 
	{
		// Called before the type check, so public parameters land in nvps even when the argument
		// is not a DetectorModeConfig and null is returned.
		addPublicParams(params);
		
		if (params instanceof DetectorModeConfig) 
		{
			DetectorModeConfig detectorModeConfig = (DetectorModeConfig) params;
			
			nvps.add(new BasicNameValuePair(DEVICE_SERIAL, detectorModeConfig.getDeviceSerial()));
			nvps.add(new BasicNameValuePair(DETECTOR_SERIAL, detectorModeConfig.getDetectorSerial()));
			// safeMode and oper pass through String.valueOf because BasicNameValuePair takes a
			// String value.
			nvps.add(new BasicNameValuePair(SAFE_MODE, String.valueOf(detectorModeConfig.getSafeMode())));
			nvps.add(new BasicNameValuePair(OPER, String.valueOf(detectorModeConfig.getOper())));
			
			return nvps;
		}
		
		return null;
	}

}
