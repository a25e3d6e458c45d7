/*
 * Builds the parameters for the GET request at URL that fetches a device's play list between two
 * times. Public parameters come first, then deviceid, st and et taken from a GetBaiduPlayList
 * bean.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetBaiduPlayList;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取百度云的m3u8文件列表<br>
 * GET
 */
public class GetBaiduPlayListReq extends BaseRequest {

	public static final String URL = "/api/baidu/playlist";
	public static final String DEVICID = "deviceid";
	public static final String ST = "st";
	public static final String ET = "et";

	private GetBaiduPlayList getThirdPlayList;

	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {

		addPublicParams(info);
		// For any other BaseInfo type the method returns null, even though addPublicParams has
		// already added to nvps. st and et are sent as decimal text via String.valueOf.
		if (info instanceof GetBaiduPlayList) {
			getThirdPlayList = (GetBaiduPlayList) info;
			nvps.add(new BasicNameValuePair(DEVICID, getThirdPlayList
					.getDeviceid()));
			nvps.add(new BasicNameValuePair(ST, String.valueOf(getThirdPlayList
					.getSt())));
			nvps.add(new BasicNameValuePair(ET, String.valueOf(getThirdPlayList
					.getEt())));
			return nvps;
		}
		return null;
	}
}
