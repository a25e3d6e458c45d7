/*
 * Builds the parameters for editing an existing share, identified by its uuid, with the new begin
 * time, end time and password taken from a ModifyCameraShareInfo.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.ModifyCameraShareInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 编辑分享，需要传uuid
 * 
 */
public class ModifyCameraShareReq extends BaseRequest
{
    public static final String URL = "/api/social/camera/share/modify";
	public static final String UUID = "uuid";
	public static final String BEGINTIME = "beginTime";
	public static final String ENDTIME = "endTime";
	public static final String PASSWORD = "password";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo)
    {
        // This local list shadows the inherited nvps and points at it only when the type matches;
        // otherwise null is returned after addPublicParams has already run.
        List<NameValuePair> nvps = null;
        addPublicParams(baseInfo);
        if (baseInfo instanceof ModifyCameraShareInfo)
        {
            ModifyCameraShareInfo cameraShare = (ModifyCameraShareInfo) baseInfo;
            // The four fields are added as strings in a fixed order, after the public parameters.
            this.nvps.add(new BasicNameValuePair(UUID, cameraShare.getUuid()));
            this.nvps.add(new BasicNameValuePair(BEGINTIME, cameraShare.getBeginTime()));
            this.nvps.add(new BasicNameValuePair(ENDTIME, cameraShare.getEndTime()));
            this.nvps.add(new BasicNameValuePair(PASSWORD, cameraShare.getPassword()));
            nvps = this.nvps;
        }
        return nvps;
    }

}
