/*
 * Checks only the result code of an alarm delete reply. Exceptions from paserCode propagate, and
 * nothing else is read, so a completed call returns null.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * @ClassName: DelAlarmResp
 * @Description:删除告警消息的response
 */
public class DelAlarmResp extends BaseResponse {
    
    public DelAlarmResp()
    {
        super();
        mobileStatKey = 4405;
    }
    
    @Override
	public Object paser(String reponse) throws VideoGoNetSDKException,JSONException {
    	paserCode(reponse);
		return null;
	}

}
