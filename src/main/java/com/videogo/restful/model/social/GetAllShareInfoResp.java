/*
 * Parses the reply that lists all camera shares into a ShareCameraInfo. It holds the server time
 * plus one ShareCameraItem per element of shareArray, with each field copied by hand using the key
 * constants. A reply rejected by paserCode yields null.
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
 * 类说明：GetAllShareInfoResp
 */
public class GetAllShareInfoResp extends BaseResponse {
    /**
     * SERVERTIME and SHAREARRAY are top-level keys; all the other constants are read from each
     * element of the share array.
     */
    public static final String SERVERTIME = "serverTime";
    public static final String UUID = "uuid";
    public static final String BEGINTIME = "beginTime";
    public static final String ENDTIME = "endTime";
    public static final String VIEWINGCOUNT = "viewingCount";
    public static final String VIEWEDCOUNT = "viewedCount";
    public static final String LIKECOUNT = "likeCount";
    public static final String URL = "url";
    public static final String SHAREARRAY = "shareArray";
    public static final String DEVICESN = "deviceSN";
    public static final String CHANNELNO = "channelNo";
    public static final String PASSWORD = "password";

    public GetAllShareInfoResp(){
        mobileStatKey = 4550;
    };

    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
        if (paserCode(reponse)) {
            JSONObject jsonObj = new JSONObject(reponse);

            ShareCameraInfo info = new ShareCameraInfo();
            // getString and getJSONArray throw JSONException when serverTime or shareArray is
            // missing. Both are therefore required, unlike the item fields, which fall back to
            // defaults.
            String serverTime = jsonObj.getString(SERVERTIME);
            info.setServerTime(serverTime);

            JSONArray jArray = jsonObj.getJSONArray(SHAREARRAY);
            List<ShareCameraItem> list = new ArrayList<ShareCameraItem>();
            // Absent strings in each element default to "" and absent numbers to 0. For example,
            // {"uuid":"a","likeCount":3} gives uuid "a", likeCount 3, viewedCount 0 and url "".
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jShareInfo = jArray.getJSONObject(i);
                ShareCameraItem item = new ShareCameraItem();
                item.setUuid(jShareInfo.optString(UUID));
                item.setBeginTime(jShareInfo.optString(BEGINTIME));
                item.setEndTime(jShareInfo.optString(ENDTIME));
                item.setDeviceSN(jShareInfo.optString(DEVICESN));
                item.setChannelNo(jShareInfo.optInt(CHANNELNO));
                item.setPassword(jShareInfo.optString(PASSWORD));
                item.setViewedCount(jShareInfo.optInt(VIEWEDCOUNT));
                item.setViewingCount(jShareInfo.optInt(VIEWINGCOUNT));
                item.setLikeCount(jShareInfo.optInt(LIKECOUNT));
                item.setUrl(jShareInfo.optString(URL));
                list.add(item);

            }

            // The list is set even when shareArray is empty, so an empty array gives an empty
            // list, not null.
            info.setList(list);
            return info;
        }
        return null;
    }
}
