/*
 * Passes the square report reply to paserCode and returns null whenever it returns normally,
 * discarding paserCode's boolean result.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 举报发现评论
 */
public class ReportSquareResp extends BaseResponse {

    public ReportSquareResp() {
        mobileStatKey = 4106;
    }

    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException,
            JSONException {
        this.paserCode(reponse);
        return null;
    }
}
