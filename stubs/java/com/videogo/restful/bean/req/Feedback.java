// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.Feedback, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class Feedback extends BaseInfo {
    private String feedbackContent;
    private String feedbackType;
    private String session;
    public String getFeedbackContent() { return feedbackContent; }
    public String getFeedbackType() { return feedbackType; }
    public String getSession() { return session; }
}
