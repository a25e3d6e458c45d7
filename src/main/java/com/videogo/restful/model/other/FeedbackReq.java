/*
 * Builds the feedback request for the /feedback path, appending session, feedback type and content
 * from a Feedback after the public parameters.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.Feedback;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackReq extends BaseRequest {
	public static final String URL = "/feedback";
	public static final String SESSION = "Session";
	public static final String FEEDBACKTYPE = "feedbackType";
	public static final String FEEDBACKCONTENT = "feedbackContent";

	private Feedback feedback;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Other BaseInfo types get null back, although addPublicParams has already added its pairs
		// to nvps.
		if (baseInfo instanceof Feedback) {
			feedback = (Feedback) baseInfo;
			// The key is written "Session" with a capital S, exactly as the constant holds it.
			nvps.add(new BasicNameValuePair(SESSION, feedback.getSession()));
			nvps.add(new BasicNameValuePair(FEEDBACKTYPE, feedback
					.getFeedbackType()));
			nvps.add(new BasicNameValuePair(FEEDBACKCONTENT, feedback
					.getFeedbackContent()));
			return nvps;
		}
		return null;
	}

}
