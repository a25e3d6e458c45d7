/*
 * Builds the form parameters for uploading gathered statistics to URL. After the public parameters
 * it adds one "data" field from a StatReport and returns nvps, or null for any other input type.
 */
package com.videogo.restful.model.stat;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.StatReport;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 数据上报请求体
 */
public class StatReportReq extends BaseRequest{
	
    public static final String DATA = "data";
	public static final String URL = "/api/gather/report";
	
	/**
	 * Holds the last StatReport passed in; it is replaced on each call with a matching type.
	 */
	private StatReport statReport;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo paramsObj) {
		
		addPublicParams(paramsObj);
		
		if (paramsObj instanceof StatReport) {
			statReport = (StatReport)paramsObj;
			// The report is sent as a single "data" value, exactly as getData returns it.
			this.nvps.add(new BasicNameValuePair(DATA, statReport.getData()));
			return nvps;
		}
		
		// A non-StatReport input gets null, with the public parameters already added.
		return null;
	}

}
