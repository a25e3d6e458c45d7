/*
 * Parses the share list reply into ShareInfo objects, one per cameraShares entry, each filled
 * through ReflectionUtils. The reply is first logged in full. A null result means paserCode
 * returned false; an empty list means success with no cameraShares array.
 */
package com.videogo.restful.model.social;

import com.videogo.personal.ShareInfo;
import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的分享返回消息体类
 * 
 */
public class MyShareResp extends BaseResponse
{
    
    public static final String CAMERA_SHARES = "cameraShares";
    
    public static final String SHARE_LIST = "shareList";

    @Override
    public List<ShareInfo> paser(String response) throws VideoGoNetSDKException, JSONException
    {
    	LogUtil.debugLog("MyShareResp", "reponse = " + response);
        List<ShareInfo> shareInfos = null;
        if (paserCode(response))
        {
        	// The list is created before the JSON is read, so a successful reply lacking
        	// cameraShares still returns an empty list.
        	shareInfos= new ArrayList<ShareInfo>();
            JSONObject jobj = new JSONObject(response);
            JSONArray cameraShareInfoJsonArray = jobj.optJSONArray(CAMERA_SHARES);
            if (cameraShareInfoJsonArray!= null)
            {
                for (int i = 0; i < cameraShareInfoJsonArray.length(); i++)
                {
                    // getJSONObject throws JSONException for an entry that is not an object, which
                    // ends the whole parse rather than skipping that entry.
                    JSONObject cameraShareInfoObject = cameraShareInfoJsonArray.getJSONObject(i);
                    if (cameraShareInfoObject != null)
                    {
                        ShareInfo shareInfo = new ShareInfo();
                        ReflectionUtils.convJSONToObject(cameraShareInfoObject,shareInfo);
                        shareInfos.add(shareInfo);
                    }
                }
            	
            	return shareInfos;
            }
        }
        return shareInfos;
    }

}
