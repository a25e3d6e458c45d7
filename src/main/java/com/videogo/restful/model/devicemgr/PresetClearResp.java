/*
 * Parses the clear-preset reply into a Boolean: true when paserCode accepts the reply, false
 * otherwise, with nothing else read from the body.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 清除预置点
 * 
 * @ClassName: PresetClearResp
 * 
 */
public class PresetClearResp extends BaseResponse
{
    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException
    {
        if (paserCode(reponse))
        {
           return true;
        }
        else
        {
            return false;
        }
        
    }
    
}
