/*
 * Builds the parameters for the cloud-storage device GET request at URL. Public parameters come
 * first, then serial and channelNo from a GetCloudDevice bean; any other BaseInfo type returns
 * null.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetCloudDevice;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取云存储设备信息<br>
 * GET
 */
public class GetCloudDeviceInfoReq extends BaseRequest {
	public static final String URL = "/api/cloud/cloudDevice/get";
	public static final String SERIAL = "serial";
	public static final String CHANNELNO = "channelNo";

	private GetCloudDevice getCloudDevice;

	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
		addPublicParams(info);
		if (info instanceof GetCloudDevice) {
			getCloudDevice = (GetCloudDevice) info;
			this.nvps.add(new BasicNameValuePair("serial", getCloudDevice
					.getSerial()));
			// channelNo is sent as decimal text via String.valueOf.
			this.nvps.add(new BasicNameValuePair("channelNo",String.valueOf( getCloudDevice
					.getChannelNo())));
			return this.nvps;
		}
		return null;
	}

}
