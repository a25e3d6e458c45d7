/*
 * Parses the server reply listing a camera's current shares into a ShareCameraInfo that holds the
 * server time and one ShareCameraItem per entry of the share array. The constants name the JSON
 * keys that paser reads from the reply and from each array entry. paser first lets the inherited
 * paserCode judge the reply; only when that returns true is the JSON read, and otherwise null is
 * returned.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.resp.ShareCameraInfo;
import com.videogo.restful.bean.resp.ShareCameraItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前分享联查返回消息体类
 * 
 */
public class GetCameraCurrentShareInfoResp extends BaseResponse
{
    /**
     * SERVERTIME and SHAREARRAY are read at the top level of the reply; the other keys are read
     * inside each shareArray entry.
     */
    public static final String SERVERTIME = "serverTime";
    public static final String SHAREARRAY = "shareArray";
    public static final String DEVICESN = "deviceSN";
    public static final String VIEWEDCOUNT = "viewedCount";
    public static final String CHANNELNO = "channelNo";
    public static final String URL = "url";
    public static final String VIEWINGCOUNT = "viewingCount";
    public static final String PASSWORD = "password";
    public static final String UUID = "uuid";
    public static final String BEGINTIME = "beginTime";
    public static final String ENDTIME = "endTime";
    public static final String LIKECOUNT = "likeCount";
    
    public GetCameraCurrentShareInfoResp()
    {
        // Sets the inherited mobileStatKey to this reply type's value.
        mobileStatKey = 4551;
    }

    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException
    {
        ShareCameraInfo shareCameraInfo = null;
        if (paserCode(reponse))
        {
            shareCameraInfo = new ShareCameraInfo();
            JSONObject respObj = new JSONObject(reponse);
            
            // getString and getJSONArray throw JSONException when serverTime or shareArray is
            // missing, so both keys are required, unlike the per-entry fields below.
            String sTime = respObj.getString(SERVERTIME);
            shareCameraInfo.setServerTime(sTime);

            JSONArray jsonarray = respObj.getJSONArray(SHAREARRAY);
            List<ShareCameraItem> itemList = new ArrayList<ShareCameraItem>();
            for (int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonObj = jsonarray.getJSONObject(i);
                ShareCameraItem item = new ShareCameraItem();
                // The opt getters do not throw for a missing key: absent strings become an empty
                // string and absent numbers become 0, so an entry without viewedCount reports 0
                // views.
                item.setUuid(jsonObj.optString(UUID));
                item.setBeginTime(jsonObj.optString(BEGINTIME));
                item.setEndTime(jsonObj.optString(ENDTIME));
                item.setDeviceSN(jsonObj.optString(DEVICESN));
                item.setChannelNo(jsonObj.optInt(CHANNELNO));
                item.setPassword(jsonObj.optString(PASSWORD));
                item.setViewedCount(jsonObj.optInt(VIEWEDCOUNT));
                item.setViewingCount(jsonObj.optInt(VIEWINGCOUNT));
                item.setLikeCount(jsonObj.optInt(LIKECOUNT));
                item.setUrl(jsonObj.optString(URL));
                itemList.add(item);
            }
            shareCameraInfo.setList(itemList);

        }
        return shareCameraInfo;
    }

}
