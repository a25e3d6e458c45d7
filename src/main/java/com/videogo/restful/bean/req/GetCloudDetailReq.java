/*
 * Builds the form parameters for the cloud file lookup at URL. buidParams adds the common
 * parameters, then sends the CloudDetailInfo file id string under the key segIds.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取云存储详细信息的rest请求。该rest请求根据云存储ID列表获得云存储详细信息。<br>
 * <br>需要{@link CloudDetailInfo}参数。
 * 
 * @see CloudDetailInfo
 */
public class GetCloudDetailReq extends BaseRequest {
	/** 云存储ID列表 */
	private static final String SEG_IDS = "segIds";

	public static final String URL = "/api/cloud/files/searchByIds";

	/**用户请求的参数信息*/
	private CloudDetailInfo cloudPartInfo;

	/**
	 * A param that is not a CloudDetailInfo makes this return null instead of the list. A matching
	 * bean is also kept in cloudPartInfo.
	 */
	@Override
	public List<NameValuePair> buidParams(BaseInfo param) {
		addPublicParams(param);
		if (param instanceof CloudDetailInfo) {
			cloudPartInfo = (CloudDetailInfo) param;
			nvps.add(new BasicNameValuePair(SEG_IDS, cloudPartInfo.getFileIds()));
			return nvps;
		}
		return null;
	}
}
