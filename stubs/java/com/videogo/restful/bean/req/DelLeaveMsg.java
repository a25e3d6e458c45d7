// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DelLeaveMsg, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;
import java.util.List;

public class DelLeaveMsg extends BaseInfo {
    private List<String> messageId;
    public List<String> getMessageId() { return messageId; }
    public void setMessageId(List<String> messageId) { this.messageId = messageId; }
}
