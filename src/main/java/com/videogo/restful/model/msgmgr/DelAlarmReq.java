/*
 * Builds the alarm delete request. All ids from a DelAlarms bean are sent as one comma-separated
 * alarmIds field after the public parameters.
 */
package com.videogo.restful.model.msgmgr;

import android.text.TextUtils;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DelAlarms;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//删除告警信息
public class DelAlarmReq extends BaseRequest{

	public final static String URL = "/api/message/alarms/delete";
	public final static String ALARMIDS = "alarmIds";
	
	private DelAlarms delAlarms;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo data) {
		addPublicParams(data);
		
		if(data instanceof DelAlarms){
			delAlarms = (DelAlarms)data;
			// For ids 11, 12 and 13 the field value is "11,12,13". Any other input type returns
			// null below.
			nvps.add(new BasicNameValuePair(ALARMIDS, TextUtils.join(",", delAlarms.getAlarmIds())));
			return nvps;
		}
		
		return null;
	}

}
