/*
 * Builds the form parameters for a one-day cloud clip search. After the common parameters it adds
 * device serial, channel number and search date from a CloudPartInfo bean, plus a fixed page size
 * taken from MAX_SIZE.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取云存储列表的rest请求。该rest请求根据用户的点播请求参数得到该天内的视频片段信息。<br>
 * 每页显示视频数量大小{@link #MAX_SIZE}决定了本次请求的列表的最大数量。<br>
 * <br>需要{@link CloudPartInfo}参数。
 * 
 * @see CloudPartInfo
 */
public class GetCloudPartInfoReq extends BaseRequest {
	/** 每页显示视频数量大小 */
	public static final int MAX_SIZE = 100;
	/** 设备序列号 */
	private static final String DEVICE_SERIAL = "deviceSerial";
	/** 通道号 */
	private static final String CHANNEL_NO = "channelNo";
	/** 查询时间 */
	private static final String SEARCH_DATE = "searchDate";
	/** 每页显示视频数量大小参数 */
	private static final String INIT_SIZE = "initSize";

	public static final String URL = "/api/cloud/oneDay/partInfo/search";

	/**用户请求的参数信息*/
	private CloudPartInfo cloudPartInfo;

	@Override
	public List<NameValuePair> buidParams(BaseInfo param) {
		addPublicParams(param);
		// For any param that is not a CloudPartInfo, no request fields are added and the method
		// returns null.
		if (param instanceof CloudPartInfo) {
			cloudPartInfo = (CloudPartInfo) param;
			nvps.add(new BasicNameValuePair(DEVICE_SERIAL, cloudPartInfo.getDeviceSerial()));
			// The channel number becomes text through string concatenation, so channel 1 is sent
			// as "1". The same is done for MAX_SIZE, so initSize is always "100".
			nvps.add(new BasicNameValuePair(CHANNEL_NO, cloudPartInfo.getChannelNo()+""));
			nvps.add(new BasicNameValuePair(SEARCH_DATE, cloudPartInfo.getSearchDate()));
			nvps.add(new BasicNameValuePair(INIT_SIZE, MAX_SIZE+""));
			return nvps;
		}
		return null;
	}
}
