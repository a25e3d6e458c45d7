// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.vod.AddVideoInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.bean.BaseInfo;

public class AddVideoInfo extends BaseInfo {
    private double latitude;
    private double longitude;
    private String memo;
    private int publicType;
    private String tags;
    private String title;
    private String videoId;
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setMemo(String memo) { this.memo = memo; }
    public void setPublicType(int publicType) { this.publicType = publicType; }
    public void setTags(String tags) { this.tags = tags; }
    public void setTitle(String title) { this.title = title; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
}
