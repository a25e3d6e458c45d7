/*
 * Builds the parameters for the preset list query from a BaseCameraInfo. It adds the public
 * parameters, then the device serial as subSerial and the client number as channelNo.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.BaseCameraInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DevicePresetListGetReq extends BaseRequest
{
	public static final String	URL			= "/api/device/querySwitchStatus";

	public static final String	SUBSERIAL	= "subSerial";
	public static final String	CHANNELNO	= "channelNo";

	@Override
	public List<NameValuePair> buidParams(BaseInfo params)
	{

		// Called before the instanceof check, so public parameters are added even when null is
		// returned.
		addPublicParams(params);
		if (params instanceof BaseCameraInfo)
		{
			BaseCameraInfo baseCameraInfo = (BaseCameraInfo) params;

			nvps.add(new BasicNameValuePair(SUBSERIAL, baseCameraInfo.getDeviceSerial()));
            // The value for channelNo comes from getClientNo, not from a field named channel.
            nvps.add(new BasicNameValuePair(CHANNELNO, baseCameraInfo.getClientNo()));
			return nvps;
		}

		return null;
	}

}
