/*
 * Builds a data report request from a DataReport, adding its infoType and infoDetail after the
 * public parameters. Before that, it swaps in a statistics session id when the leading public
 * parameter has an empty value.
 */
package com.videogo.restful.model.other;

import android.text.TextUtils;

import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DataReport;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DataReportReq extends BaseRequest {
	public static final String URL = "/api/other/data/report";
	private static final String INFOTYPE = "infoType";
	private static final String INFODETAIL = "infoDetail";
	private DataReport dataReport;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);

		// fall back to the statistics session id when the session is empty
		NameValuePair nameValuePair = nvps.get(0);
		if (TextUtils.isEmpty(nameValuePair.getValue())) {
			nvps.remove(0);
			nameValuePair = new BasicNameValuePair("sessionId", VideoGoNetSDK
					.getInstance().getTongjiSessionID());
			nvps.add(0, nameValuePair);
		}

		if (baseInfo instanceof DataReport) {
			dataReport = (DataReport) baseInfo;

			nvps.add(new BasicNameValuePair(INFOTYPE, dataReport.getInfoType()
					+ ""));
			nvps.add(new BasicNameValuePair(INFODETAIL, dataReport
					.getInfoDetail()));
			return nvps;
		}
		return null;
	}
}
