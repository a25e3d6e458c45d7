/*
 * Builds the leave-message list request at URL. Query type, last time, page size and sender type
 * from a GetLeaveList bean are appended after the public parameters.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetLeaveList;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//获取留言列表
public class GetLeaveMsgListReq extends BaseRequest {
	
	public final static String URL = "/api/message/leaves/get";
	public final static String QUERYTYPE = "queryType";
	public final static String LASTTIME = "lastTime";
	public final static String PAGESIZE = "pageSize";
	public final static String SENDERTYPE = "senderType";
	
	private GetLeaveList getLeaveList;

	@Override
	public List<NameValuePair> buidParams(BaseInfo data) {
		addPublicParams(data);
		if(data instanceof GetLeaveList){
			getLeaveList = (GetLeaveList)data;
			nvps.add(new BasicNameValuePair(QUERYTYPE, String.valueOf(getLeaveList.getQueryType())));
			nvps.add(new BasicNameValuePair(LASTTIME, getLeaveList.getLastTime()));
			nvps.add(new BasicNameValuePair(PAGESIZE, String.valueOf(getLeaveList.getPageSize())));
			nvps.add(new BasicNameValuePair(SENDERTYPE, String.valueOf(getLeaveList.getSenderType())));
			return nvps;
		}
		return null;
	}

}
