/*
 * Returns true when paserCode accepts an add-viewed-count reply and false otherwise. The
 * constructor is empty, so mobileStatKey keeps its inherited value.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 类说明：AddViewdCountResp
 */
public class AddViewdCountResp extends BaseResponse {

    public AddViewdCountResp() {
    }

    @Override
    public Boolean paser(String reponse) throws VideoGoNetSDKException, JSONException {
        if (paserCode(reponse)) {
            return true;
        }
        return false;
    }
}
