/*
 * Checks only the result code of the push-message delete reply. Exceptions from paserCode
 * propagate, and no payload is read, so a completed call returns null.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * @ClassName: DelPushMsgResp
 * @Description:删除推送消息返回结果
 */
public class DelPushMsgResp extends BaseResponse {
    
    public DelPushMsgResp()
    {
        super();
        mobileStatKey = 4406;
    }
    
    @Override
	public Object paser(String reponse) throws VideoGoNetSDKException,JSONException {
    	paserCode(reponse);
		return null;
	}

}
