/*
 * Parses an invite reply into a List of InviteInfo, one entry per element of the inviteInfos
 * array. Each entry is filled by ReflectionUtils.convJSONToObject. The constructor sets
 * mobileStatKey to 4560.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.InviteInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：GetAllInviteInfoResp
 */
public class GetAllInviteInfoResp extends BaseResponse {
    public final static String INVITE_INFOS = "inviteInfos";

    public GetAllInviteInfoResp() {
        mobileStatKey = 4560;
    }

    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
        // A reply rejected by paserCode yields null.
        if (paserCode(reponse)) {
            JSONObject jsonObj = new JSONObject(reponse);
            // optJSONArray returns null when inviteInfos is absent, and the list is then returned
            // empty. A null result therefore only ever means the reply was rejected.
            JSONArray jArray = jsonObj.optJSONArray(INVITE_INFOS);
            List<InviteInfo> list = new ArrayList<InviteInfo>();
            if (null != jArray) {
                for (int i = 0; i < jArray.length(); i++) {
                    // getJSONObject throws JSONException if an element of the array is not an
                    // object.
                    JSONObject jShareInfo = jArray.getJSONObject(i);
                    InviteInfo inviteInfo = new InviteInfo();
                    ReflectionUtils.convJSONToObject(jShareInfo, inviteInfo);
                    list.add(inviteInfo);
                }
            }
            return list;
        }
        return null;
    }
}
