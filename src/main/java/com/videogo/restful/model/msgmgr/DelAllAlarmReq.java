/*
 * Builds the clear-all-alarms request, which carries only the public parameters. The data argument
 * feeds just those, so any BaseInfo subtype is accepted.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

//删除全部告警信息
public class DelAllAlarmReq extends BaseRequest{
	
	public final static String URL = "/api/message/alarms/empty";
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo data) {
		addPublicParams(data);
		return nvps;
	}

}
