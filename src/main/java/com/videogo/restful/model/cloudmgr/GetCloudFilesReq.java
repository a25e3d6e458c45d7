/*
 * Builds the parameters for the paged cloud-file GET request at URL. Public parameters come first,
 * then device serial, channel, file type, time range and paging values from a GetCloudFiles bean,
 * in that order. For any other BaseInfo type it returns null after the public parameters have been
 * added.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetCloudFiles;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取云录像列表<br>
 * GET
 */
public class GetCloudFilesReq extends BaseRequest {
	public static final String URL = "/api/cloud/files/get";
	public static final String DEVICESERIAL = "deviceSerial";
	public static final String CHANNELNO = "channelNo";
	public static final String FILETYPE = "fileType";
	public static final String STARTTIME = "startTime";
	public static final String ENDTIME = "endTime";
	public static final String PAGESTART = "pageStart";
	public static final String PAGESIZE = "pageSize";

	private GetCloudFiles getCloudFiles;

	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
		addPublicParams(info);
		if (info instanceof GetCloudFiles) {
			getCloudFiles = (GetCloudFiles) info;
			this.nvps.add(new BasicNameValuePair(DEVICESERIAL, getCloudFiles
					.getDeviceSerial()));
			// Numeric values become decimal text by concatenation with an empty string. For
			// example, channel 1 and page size 20 are sent as "1" and "20".
			this.nvps.add(new BasicNameValuePair(CHANNELNO, ""
					+ getCloudFiles.getChannelNo()));
			this.nvps.add(new BasicNameValuePair(FILETYPE, ""
					+ getCloudFiles.getFileType()));
			// Start and end times are passed through as the bean's own strings, with no formatting
			// applied here.
			this.nvps.add(new BasicNameValuePair(STARTTIME, getCloudFiles
					.getStartTime()));
			this.nvps.add(new BasicNameValuePair(ENDTIME, getCloudFiles
					.getEndTime()));
			this.nvps.add(new BasicNameValuePair(PAGESTART, ""
					+ getCloudFiles.getPageStart()));
			this.nvps.add(new BasicNameValuePair(PAGESIZE, ""
					+ getCloudFiles.getPageSize()));
			return this.nvps;
		}
		return null;
	}

}
