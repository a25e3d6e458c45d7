// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DeclarePageInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class DeclarePageInfo extends BaseInfo {
    private int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
