/*
 * Turns an AlarmsGetPage bean into the form parameters of the paged alarm query at URL. Seven
 * fields are appended after the public parameters added by the base class.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.AlarmsGetPage;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//获取告警信息
public class AlarmsGetPageReq extends BaseRequest{
	
	public final static String URL = "/api/message/alarms/getPage";
	public final static String DEVICESERIAL = "deviceSerial";
	public final static String ALARMSTART = "alarmStart";
	public final static String ALARMEND = "alarmEnd";
	public final static String ALARMTYPE = "alarmType";
	public final static String CHECKSTATE = "checkState";
	public final static String PAGESTART = "pageStart";
	public final static String PAGESIZE = "pageSize";
	
	/**
	 * Holds the last bean given to buidParams; it is only read inside that call.
	 */
	private AlarmsGetPage alarmGetPage;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo data) {
		addPublicParams(data);
		
		if(data instanceof AlarmsGetPage){
			alarmGetPage = (AlarmsGetPage)data;
			nvps.add(new BasicNameValuePair(DEVICESERIAL, alarmGetPage.getDeviceSerial()));
			nvps.add(new BasicNameValuePair(ALARMSTART, alarmGetPage.getAlarmStart()));
			nvps.add(new BasicNameValuePair(ALARMEND, alarmGetPage.getAlarmEnd()));
			nvps.add(new BasicNameValuePair(ALARMTYPE, String.valueOf(alarmGetPage.getAlarmType())));
			nvps.add(new BasicNameValuePair(CHECKSTATE, String.valueOf(alarmGetPage.getCheckState())));
			nvps.add(new BasicNameValuePair(PAGESTART, String.valueOf(alarmGetPage.getPageStart())));
			nvps.add(new BasicNameValuePair(PAGESIZE, String.valueOf(alarmGetPage.getPageSize())));
			return nvps;
		}
		
		return null;
	}

}
