/*
 * Builds the per-device leave-message list request at URL. Query type, last time, page size,
 * serial, leave-message type and sender type from a GetLeavesBySerialInfo bean are appended after
 * the public parameters.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetLeavesBySerialInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//获取留言列表
public class GetLeavesBySerialReq extends BaseRequest {
	
	public final static String URL = "/api/message/leaves/getBySerial";
	public final static String QUERYTYPE = "queryType";
	public final static String LASTTIME = "lastTime";
	public final static String PAGESIZE = "pageSize";
	public final static String SERIAL = "serial";
	public final static String LEAVEMESSAGETYPE = "leaveMessageType";
	public final static String SENDERTYPE = "senderType";
	
	/**
	 * Holds the last bean passed to buidParams; it is read only within that call.
	 */
	private GetLeavesBySerialInfo getLeavesBySerialInfo;

	@Override
	public List<NameValuePair> buidParams(BaseInfo data) {
		addPublicParams(data);
		
		if(data instanceof GetLeavesBySerialInfo){
			getLeavesBySerialInfo = (GetLeavesBySerialInfo)data;
			nvps.add(new BasicNameValuePair(QUERYTYPE, String.valueOf(getLeavesBySerialInfo.getQueryType())));
			nvps.add(new BasicNameValuePair(LASTTIME, getLeavesBySerialInfo.getLastTime()));
			nvps.add(new BasicNameValuePair(PAGESIZE, String.valueOf(getLeavesBySerialInfo.getPageSize())));
			nvps.add(new BasicNameValuePair(SERIAL, getLeavesBySerialInfo.getSerial()));
			nvps.add(new BasicNameValuePair(LEAVEMESSAGETYPE, String.valueOf(getLeavesBySerialInfo.getLeaveMessageType())));
			nvps.add(new BasicNameValuePair(SENDERTYPE, String.valueOf(getLeavesBySerialInfo.getSenderType())));
			return nvps;
		}
		
		return null;
	}

}
