// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.AddViewdCountInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class AddViewdCountInfo extends BaseInfo {
    private final int videoId;
    public AddViewdCountInfo(int videoId) { this.videoId = videoId; }
    public int getVideoId() { return videoId; }
}
