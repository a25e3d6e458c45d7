/*
 * Builds the leave-message delete request from a DelLeaveMsg bean. All its ids are added as one
 * comma-joined messageId field after the public parameters.
 */
package com.videogo.restful.model.msgmgr;

import android.text.TextUtils;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DelLeaveMsg;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//删除留言
public class DelLeaveMsgReq extends BaseRequest {
	
	public final static String URL = "/api/message/leave/delete";
	public final static String MESSAGEID = "messageId";
	
	private DelLeaveMsg delLeaveMsg;

	@Override
	public List<NameValuePair> buidParams(BaseInfo data) {
		addPublicParams(data);
		
		if(data instanceof DelLeaveMsg){
			delLeaveMsg = (DelLeaveMsg)data;
			// Several ids share one parameter, so ids 5 and 9 go out as "5,9". Other input types
			// get null.
			nvps.add(new BasicNameValuePair(MESSAGEID, TextUtils.join(",", delLeaveMsg.getMessageId())));
			return nvps;
		}
		
		return null;
	}

}
