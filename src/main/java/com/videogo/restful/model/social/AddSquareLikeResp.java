/*
 * Reports whether an add-like reply passed paserCode, returning true or false and reading no body
 * fields. The constructor sets mobileStatKey to 4567.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 类说明：AddSquareLikeResp
 */
public class AddSquareLikeResp extends BaseResponse {

    public AddSquareLikeResp(){
        mobileStatKey = 4567;
    };
    @Override
    public Boolean paser(String reponse) throws VideoGoNetSDKException, JSONException {
        if (paserCode(reponse)) {
            return true;
        }
        return false;
    }
}
