// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetSingleMsg, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetSingleMsg extends BaseInfo {
    private String messageId;
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
}
