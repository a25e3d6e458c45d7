/*
 * Builds the parameters for deleting cloud recordings: the public parameters, then one segIds
 * value taken from DeleteCloudFileInfo.getCloudFiles.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DeleteCloudFileInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeleteCloudFilesReq extends BaseRequest{

	public static final String URL = "/api/cloud/files/delete";

	public static final String SEGIDS = "segIds";
	private DeleteCloudFileInfo cloudFileInfo;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo params) {
		
		
		// Public parameters go in before the type check, so they are present even on the null
		// return.
		this.addPublicParams(params);
		if(params instanceof DeleteCloudFileInfo){
			cloudFileInfo = (DeleteCloudFileInfo) params;
			// All segments travel in this single segIds pair. getCloudFiles must therefore already
			// return them as one String, the value type BasicNameValuePair takes.
			this.nvps.add(new BasicNameValuePair(SEGIDS,cloudFileInfo.getCloudFiles()));
			return this.nvps;
		}
		return null;
	}



}
