/*
 * Parses the favorite video list reply into a list of FavoriteVideoInfo, each filled from one
 * favoriteList entry through ReflectionUtils. The result is null when paserCode returns false. It
 * is an empty list when the reply succeeds without a favoriteList array.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.FavoriteVideoInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSquareFavoriteLisResp extends BaseResponse
{
    public static final String BASIC_DEMO_CAMERA = "basicDemoCamera";
    public static final String FAVORITE_LIST = "favoriteList";

    // 收藏视频列表
    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException
    {
        List<FavoriteVideoInfo> favoriteShareInfoList = null;
        if (paserCode(response))
        {
            JSONObject respObj = new JSONObject(response);
             // Writes the whole raw reply to the debug log before parsing.
             LogUtil.debugLog("xxxx","GetSquareFavoriteLisResp :"+response);
            JSONArray jsonarray = respObj.optJSONArray(FAVORITE_LIST);
             favoriteShareInfoList = new ArrayList<FavoriteVideoInfo>();
            if (jsonarray != null)
            {
                for (int i = 0; i < jsonarray.length(); i++)
                {
                    // getJSONObject throws JSONException if an entry is not an object, which
                    // abandons the whole list.
                    JSONObject jsonObj = jsonarray.getJSONObject(i);
                    FavoriteVideoInfo favoriteShareInfo = new FavoriteVideoInfo();

                    ReflectionUtils.convJSONToObject(jsonObj, favoriteShareInfo);
                    favoriteShareInfoList.add(favoriteShareInfo);
                }
                return favoriteShareInfoList;
            }
        }

        return favoriteShareInfoList;
    }
}
