/*
 * Builds the device list request for URL using only addPublicParams, returning nvps for any info
 * type.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 获取设备列表请求实体管理
 */
public class GetDeviceListReq extends BaseRequest {
	public static final String URL = "/api/device/list";


	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
		addPublicParams(info);

		return nvps;
	}

}
