// Stand-in for the cloud SDK's request model com.videogo.restful.model.msgmgr.MarkLeaveReadReq, written after its sibling *Req classes.
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.MarkLeaveReadMsg;
import com.videogo.restful.model.BaseRequest;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MarkLeaveReadReq extends BaseRequest {
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        if (!(baseInfo instanceof MarkLeaveReadMsg)) {
            return null;
        }
        MarkLeaveReadMsg markLeaveReadMsg = (MarkLeaveReadMsg) baseInfo;
        nvps.add(new BasicNameValuePair("messageId", markLeaveReadMsg.getMessageId()));
        return nvps;
    }
}
