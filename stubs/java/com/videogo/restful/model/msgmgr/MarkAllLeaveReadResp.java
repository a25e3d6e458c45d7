// Stand-in for the cloud SDK's response model com.videogo.restful.model.msgmgr.MarkAllLeaveReadResp, written after its sibling *Resp classes.
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;

public class MarkAllLeaveReadResp extends BaseResponse {
    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        paserCode(response);
        return null;
    }
}
