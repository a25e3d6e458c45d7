// Stand-in for the cloud SDK's response model com.videogo.restful.model.servermgr.GetServersInfoResp, written after its sibling *Resp classes.
package com.videogo.restful.model.servermgr;

import com.videogo.restful.bean.resp.ServerInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServersInfoResp extends BaseResponse {
    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        if (!paserCode(response)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(response);
        ServerInfo info = new ServerInfo();
        info.setAuthAddr(jsonObject.optString("authAddr"));
        info.setPushAddr(jsonObject.optString("pushAddr"));
        info.setPushHttpPort(jsonObject.optInt("pushHttpPort"));
        info.setPushHttpsPort(jsonObject.optInt("pushHttpsPort"));
        info.setStun1Addr(jsonObject.optString("stun1Addr"));
        info.setStun1Port(jsonObject.optInt("stun1Port"));
        info.setStun2Addr(jsonObject.optString("stun2Addr"));
        info.setStun2Port(jsonObject.optInt("stun2Port"));
        return info;
    }
}
