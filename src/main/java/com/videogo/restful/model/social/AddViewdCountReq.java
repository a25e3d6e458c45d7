/*
 * Builds the add-viewed-count parameters: the public parameters plus the video id as a string.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.AddViewdCountInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：AddViewdCountReq
 */
public class AddViewdCountReq extends BaseRequest {

    public final static String URL = "/api/square/addViewdCount";
    private static final String VIDEO_ID = "videoId";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        // The cast is unchecked, so data must be an AddViewdCountInfo; any other type throws
        // ClassCastException.
        AddViewdCountInfo addVideoInfo = (AddViewdCountInfo) data;
        // Appending "" turns the id into its string form; for example, 42 becomes "42".
        nvps.add(new BasicNameValuePair(VIDEO_ID, addVideoInfo.getVideoId() + ""));
        return nvps;
    }
}
