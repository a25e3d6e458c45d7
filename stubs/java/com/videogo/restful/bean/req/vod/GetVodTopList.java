// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.vod.GetVodTopList, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.bean.BaseInfo;

public class GetVodTopList extends BaseInfo {
    private int topn;
    public int getTopn() { return topn; }
    public void setTopn(int topn) { this.topn = topn; }
}
