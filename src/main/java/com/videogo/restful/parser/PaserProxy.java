/*
 * Wraps a BaseResponse parser so that empty input and JSON or access failures all surface as
 * VideoGoNetSDKException with distinct error codes. Exceptions the parser throws itself pass
 * through unchanged.
 */
package com.videogo.restful.parser;

import android.text.TextUtils;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import com.videogo.util.LogUtil;

import org.json.JSONException;

public class PaserProxy {
	static public Object paser(String response, BaseResponse baseResponse) throws VideoGoNetSDKException{

	    // TextUtils.isEmpty is true for both null and an empty string, so neither reaches the
	    // parser, and both become code 99998.
	    if(TextUtils.isEmpty(response)){
	        LogUtil.errorLog("RestfulUtils", "errorcode = 99998;response: " + response);
	        throw new VideoGoNetSDKException("serv addr exception", 99998);
	    }
		try {
			return baseResponse.paser(response);
		} catch (JSONException e) {
		    LogUtil.errorLog("RestfulUtils", "errorcode = 99993;response: " + response);
			e.printStackTrace();
			// Malformed or incomplete JSON, such as a missing required array, maps to 99993.
			throw new VideoGoNetSDKException("serv addr exception", 99993);
		}catch (IllegalAccessError e) {
            LogUtil.errorLog("RestfulUtils", "errorcode = 99991;response: " + response);
            e.printStackTrace();
            throw new VideoGoNetSDKException("serv addr exception", 99991);
        }
	}
}
