/*
 * Builds the camera list request for URL from addPublicParams alone; nvps is returned whatever
 * type the info argument has.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 获取摄像头列表请求实体管理
 */
public class GetCameraListReq extends BaseRequest {
	public static final String URL = "/api/camera/list";


	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
		addPublicParams(info);
		
		return nvps;
	}

}
