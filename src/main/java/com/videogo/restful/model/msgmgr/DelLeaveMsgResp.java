/*
 * Validates the leave-message delete reply through paserCode alone. Its exceptions propagate, and
 * a completed call returns null.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

//删除留言返回结果
public class DelLeaveMsgResp extends BaseResponse{
	
	public DelLeaveMsgResp()
    {
        super();
        mobileStatKey = 4413;
    }

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
		paserCode(reponse);
		return null;
	}

}
