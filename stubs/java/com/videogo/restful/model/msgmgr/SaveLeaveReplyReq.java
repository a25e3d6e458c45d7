// Stand-in for the cloud SDK's request model com.videogo.restful.model.msgmgr.SaveLeaveReplyReq, written after its sibling *Req classes.
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SaveLeaveReply;
import com.videogo.restful.model.BaseRequest;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SaveLeaveReplyReq extends BaseRequest {
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        if (!(baseInfo instanceof SaveLeaveReply)) {
            return null;
        }
        SaveLeaveReply saveLeaveReply = (SaveLeaveReply) baseInfo;
        nvps.add(new BasicNameValuePair("messageId", saveLeaveReply.getMessageId()));
        nvps.add(new BasicNameValuePair("deviceSerial", saveLeaveReply.getDeviceSerial()));
        nvps.add(new BasicNameValuePair("contentType", String.valueOf(saveLeaveReply.getContentType())));
        nvps.add(new BasicNameValuePair("duration", String.valueOf(saveLeaveReply.getDuration())));
        nvps.add(new BasicNameValuePair("senderName", saveLeaveReply.getSenderName()));
        nvps.add(new BasicNameValuePair("senderType", String.valueOf(saveLeaveReply.getSenderType())));
        return nvps;
    }
}
