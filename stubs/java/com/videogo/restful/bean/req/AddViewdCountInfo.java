// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.AddViewdCountInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class AddViewdCountInfo extends BaseInfo {
    private String videoId;
    public AddViewdCountInfo() { }
    public AddViewdCountInfo(int a0) { }
    public String getVideoId() { return videoId; }
}
