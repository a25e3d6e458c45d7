/*
 * Parses the set-preset reply into the preset number. Once paserCode accepts it, the "index" value
 * is returned as an Integer; otherwise the result is null.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置预置点，返回预置点序号
 * @ClassName: PresetSetResp
 *
 */
public class PresetSetResp extends BaseResponse
{
    
    public static final String INDEX = "index";
    
    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException
    {
        if (paserCode(reponse))
        {
            JSONObject jsonObject = new JSONObject(reponse);
            // optInt yields 0 when "index" is missing or not numeric, so a returned 0 may mean the
            // value was absent.
            int index=jsonObject.optInt(INDEX);
            return index;
        }
        else
        {
            return null;
        }
    }
    
}
