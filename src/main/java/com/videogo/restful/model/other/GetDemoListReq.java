/*
 * Builds the demo list request, appending the type and the paging values pageStart and pageSize
 * from a GetDemoList after the public parameters.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetDemoList;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetDemoListReq extends BaseRequest {
	public static final String URL = "/api/other/demos/get";
	private static final String TYPE = "type";
	private static final String PAGESTART = "pageStart";
	private static final String PAGESIZE = "pageSize";

	private GetDemoList getDemoList;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Returns null for any other BaseInfo type, after the public parameters have already been
		// added to nvps.
		if (baseInfo instanceof GetDemoList) {
			getDemoList = (GetDemoList) baseInfo;
			// Each value is converted to text by concatenation, so a page size of 20 is sent as
			// "20".
			nvps.add(new BasicNameValuePair(TYPE, getDemoList.getType() + ""));
			nvps.add(new BasicNameValuePair(PAGESTART, getDemoList
					.getPageStart() + ""));
			nvps.add(new BasicNameValuePair(PAGESIZE, getDemoList.getPageSize()
					+ ""));
			return nvps;
		}
		return null;
	}
}
