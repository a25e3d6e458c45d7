// Stand-in for the cloud SDK's request model com.videogo.restful.model.msgmgr.MarkAllAlarmReadReq, written after its sibling *Req classes.
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;
import java.util.List;
import org.apache.http.NameValuePair;

public class MarkAllAlarmReadReq extends BaseRequest {
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        return nvps;
    }
}
