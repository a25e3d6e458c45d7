/*
 * Parses the VOD top-list response into a list of VideoInfo. Once paserCode accepts the response,
 * the videos array is read and each element is copied into a new VideoInfo by ReflectionUtils.
 */
package com.videogo.restful.model.vod;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.VideoInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVodTopListResp extends BaseResponse {

    public static final String VIDEOS = "videos";//是 Json对象数组  视频列表

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        List<VideoInfo> videos = null;
        // When the code is rejected this returns null, but a missing videos key throws
        // JSONException instead.
        if (paserCode(response)) {
            JSONObject obj = new JSONObject(response);
            JSONArray videoArray = obj.getJSONArray(VIDEOS);
            videos = optVideoInfoList(videoArray);
        }
        return videos;
    }

    public static List<VideoInfo> optVideoInfoList(JSONArray videos) throws org.json.JSONException {
        List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
        // A null array gives an empty list, so this helper never returns null, while an element
        // that is not an object makes getJSONObject throw JSONException.
        if (videos != null) {
            for (int i = 0; i < videos.length(); i++) {
                VideoInfo videoInfo = new VideoInfo();
                JSONObject json = videos.getJSONObject(i);
                ReflectionUtils.convJSONToObject(json, videoInfo);
                videoInfos.add(videoInfo);
            }
        }
        return videoInfos;
    }
}
