/*
 * Builds the client report request. After the public parameters, it appends the device, network,
 * version and location fields of a ClientReport as text pairs in a fixed order.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.ClientReport;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ClientReportReq extends BaseRequest {
	public static final String URL = "/api/other/data/client/report";
	private static final String DEVICEMODEL = "deviceModel";
	private static final String DEVICEOS = "deviceOS";
	private static final String SCREENRESOLUTION = "screenResolution";
	private static final String ISP = "ISP";
	private static final String NETTYPE = "netType";
	private static final String CLIENTVERSION = "clientVersion";
	private static final String FEATURECODE = "featureCode";
	private static final String ROOTFLAG = "rootFlag";
	private static final String LONGITUDE = "longitude";
	private static final String LATITUDE = "latitude";

	/**
	 * Holds the last ClientReport passed to buidParams.
	 */
	private ClientReport clientReport;

	public ClientReportReq() {
		super();
	}

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Any other BaseInfo type gets null back, even though the public parameters were already
		// added to nvps.
		if (baseInfo instanceof ClientReport) {
			clientReport = (ClientReport) baseInfo;
			nvps.add(new BasicNameValuePair(DEVICEMODEL, clientReport
					.getDeviceModel()));
			nvps.add(new BasicNameValuePair(DEVICEOS, clientReport
					.getDeviceOS()));
			nvps.add(new BasicNameValuePair(SCREENRESOLUTION, clientReport
					.getScreenResolution()));
			nvps.add(new BasicNameValuePair(ISP, clientReport.getISP()));
			nvps.add(new BasicNameValuePair(NETTYPE, clientReport.getNetType()));
			nvps.add(new BasicNameValuePair(CLIENTVERSION, clientReport
					.getClientVersion()));
			nvps.add(new BasicNameValuePair(FEATURECODE, clientReport
					.getFeatureCode()));
			// The value is converted to text through string concatenation, so a flag of 1 is sent
			// as "1"; the two location values below are converted the same way.
			nvps.add(new BasicNameValuePair(ROOTFLAG, clientReport
					.getRootFlag() + ""));
			nvps.add(new BasicNameValuePair(LONGITUDE, clientReport
					.getLongitude() + ""));
			nvps.add(new BasicNameValuePair(LATITUDE, clientReport
					.getLatitude() + ""));
			// Returns the same nvps list that addPublicParams filled, now with the ten report
			// fields appended.
			return nvps;
		}
		return null;
	}
}
