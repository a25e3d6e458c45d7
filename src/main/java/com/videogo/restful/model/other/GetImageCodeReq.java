/*
 * Builds the image code request for /checkcodeServlet, adding the indexcode value of a
 * GetImageCode after the public parameters.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetImageCode;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetImageCodeReq extends BaseRequest {
	public static final String URL = "/checkcodeServlet";
	public static final String INDEXCODE = "indexcode";

	private GetImageCode getImageCode;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Any other BaseInfo type yields null, with the public parameters already in nvps.
		if (baseInfo instanceof GetImageCode) {
			getImageCode = (GetImageCode) baseInfo;
			nvps.add(new BasicNameValuePair(INDEXCODE, getImageCode
					.getIndexCode()));
			return nvps;
		}
		return null;
	}

}
