/*
 * Builds the form parameters for adding a square video to favorites, posted to URL. After the
 * shared public parameters, it appends a video id and a favorite type, both read from a
 * SquareFavoriteInfo and turned into text.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SquareFavoriteInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 收藏某个大广场视频请求体
 */
public class SaveSquareFavoriteReq extends BaseRequest {

    private static final String VIDEO_ID = "videoId";
    private static final String TYPE = "type";
    public static final String URL = "/api/square/favorite/save";

    @Override
    public List<NameValuePair> buidParams(BaseInfo paramsObj) {
        addPublicParams(paramsObj);

        // Unchecked cast: a paramsObj of another type throws ClassCastException after the public
        // parameters were added.
        SquareFavoriteInfo info = (SquareFavoriteInfo) paramsObj;

        // The "videoId" parameter is filled from getSquareId, not from a separately named video
        // id.
        nvps.add(new BasicNameValuePair(VIDEO_ID, String.valueOf(info.getSquareId())));
        nvps.add(new BasicNameValuePair(TYPE, String.valueOf(info.getType())));

        return nvps;
    }

}
