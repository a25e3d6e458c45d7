// Stand-in for the cloud SDK's request model com.videogo.restful.model.msgmgr.GetSingleMsgReq, written after its sibling *Req classes.
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetSingleMsg;
import com.videogo.restful.model.BaseRequest;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetSingleMsgReq extends BaseRequest {
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        if (!(baseInfo instanceof GetSingleMsg)) {
            return null;
        }
        GetSingleMsg getSingleMsg = (GetSingleMsg) baseInfo;
        nvps.add(new BasicNameValuePair("messageId", getSingleMsg.getMessageId()));
        return nvps;
    }
}
