/*
 * Builds the avatar upload parameters from an UpdateAvatar: the public parameters, then fileName,
 * then data. A BaseInfo of any other type gets null.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.UpdateAvatar;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateAvatarReq extends BaseRequest {
	public static final String URL = "/api/user/avatar/upload";
	private static final String DATA = "data";
	private static final String FILENAME = "fileName";

	/**
	 * Holds the last UpdateAvatar given to buidParams and is overwritten on each matching call.
	 */
	UpdateAvatar updateAvatar;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		if (baseInfo instanceof UpdateAvatar) {
			updateAvatar = (UpdateAvatar) baseInfo;
			nvps.add(new BasicNameValuePair(FILENAME,
					updateAvatar.getFileName()));
			// data is added as a plain string value, in whatever form getData returns it, after
			// fileName.
			nvps.add(new BasicNameValuePair(DATA, updateAvatar.getData()));

			return nvps;
		}
		return null;
	}

}
