/*
 * Parses the paged alarm query reply into an AlarmData. It holds the received and total counts
 * plus one AlarmItem per element of the alarms array, each filled by ReflectionUtils'
 * JSON-to-object mapping.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.AlarmData;
import com.videogo.restful.bean.resp.AlarmItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取告警信息返回结果
public class AlarmsGetPageResp extends BaseResponse {
	
	public final static String RECVCOUNT = "recvCount";
	public final static String TOTALCOUNT = "totalCount";
	public final static String ALARMS = "alarms";
	
	public AlarmsGetPageResp()
    {
        super();
        mobileStatKey = 4416;
    }

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
		if(paserCode(reponse)){
			JSONObject jsonObject = new JSONObject(reponse);
			JSONArray jsonArray = jsonObject.getJSONArray(ALARMS);
			AlarmData alarmData = new AlarmData();
			alarmData.setRecvCount(jsonObject.optInt(RECVCOUNT));
			alarmData.setTotalCount(jsonObject.optInt(TOTALCOUNT));
			List<AlarmItem> alarmItems = new ArrayList<AlarmItem>();
			for (int i=0; i<jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				AlarmItem alarmItem = new AlarmItem();
				ReflectionUtils.convJSONToObject(jsonObj, alarmItem);
				alarmItems.add(alarmItem);
			}
			alarmData.setAlarmItems(alarmItems);
			return alarmData;
		}
		return null;
	}

}
