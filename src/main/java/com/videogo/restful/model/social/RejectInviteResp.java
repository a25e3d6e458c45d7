/*
 * Maps the reject reply to a Boolean taken straight from paserCode and reads no fields; it differs
 * from the quit reply only in the mobileStatKey value it sets.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 拒绝共享
 * 
 */
public class RejectInviteResp extends BaseResponse
{
    public RejectInviteResp()
    {
        this.mobileStatKey = 4561;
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
