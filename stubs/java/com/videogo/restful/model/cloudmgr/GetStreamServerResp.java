// Stand-in for the cloud SDK's response model com.videogo.restful.model.cloudmgr.GetStreamServerResp, written after its sibling *Resp classes.
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.resp.StreamServerData;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;

public class GetStreamServerResp extends BaseResponse {
    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        return paserCode(response) ? new StreamServerData() : null;
    }
}
