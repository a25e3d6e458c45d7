/*
 * Reads only the result code of the clear-all-alarms reply. Exceptions from paserCode propagate,
 * and the method returns null in every case it completes.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

//删除全部告警消息反回结果
public class DelAllAlarmResp extends BaseResponse {
    
    public DelAllAlarmResp()
    {
        super();
        mobileStatKey = 4407;
    }
    
    @Override
	public Object paser(String reponse) throws VideoGoNetSDKException,JSONException {
    	paserCode(reponse);
		return null;
	}

}
