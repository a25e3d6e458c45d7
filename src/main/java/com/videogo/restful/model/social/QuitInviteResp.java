/*
 * Turns the quit reply into a Boolean that simply mirrors paserCode: true on success and false
 * otherwise, with no JSON fields read.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 主动与设备断开在线共享关系
 * 
 */
public class QuitInviteResp extends BaseResponse
{
    public QuitInviteResp()
    {
        this.mobileStatKey = 4563;
    }

    @Override
    public Boolean paser(String response) throws VideoGoNetSDKException, JSONException
    {
        if (paserCode(response))
        {
            return true;
        }
        return false;
    }
}
