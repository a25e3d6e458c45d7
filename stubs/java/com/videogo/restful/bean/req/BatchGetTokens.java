// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.BatchGetTokens, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class BatchGetTokens extends BaseInfo {
    private int count;
    private String featureCode;
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getFeatureCode() { return featureCode; }
}
