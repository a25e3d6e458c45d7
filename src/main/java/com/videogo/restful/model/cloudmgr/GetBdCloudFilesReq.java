/*
 * Builds the parameters for the cloud-recording list GET request. Public parameters come first,
 * then deviceid, st and et from a GetBdCloudFiles bean. Any other BaseInfo type gives null after
 * the public parameters were already added.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetBdCloudFiles;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取云录像列表<br>
 * GET
 */
public class GetBdCloudFilesReq extends BaseRequest {
    /**
     * Uses the same path and parameter names as GetBaiduPlayListReq, so both request classes
     * target one endpoint.
     */
    public static final String URL = "/api/baidu/playlist";
    public static final String DEVICESERIAL = "deviceid";
    public static final String STARTTIME = "st";
    public static final String ENDTIME = "et";

    private GetBdCloudFiles getCloudFiles;

    @Override
    public List<NameValuePair> buidParams(BaseInfo info) {
        addPublicParams(info);
        if (info instanceof GetBdCloudFiles) {
            getCloudFiles = (GetBdCloudFiles) info;
            this.nvps.add(new BasicNameValuePair(DEVICESERIAL, getCloudFiles
                    .getDeviceId()));
            // Concatenating with an empty string turns the times into decimal text, the same
            // result String.valueOf gives in GetBaiduPlayListReq.
            this.nvps.add(new BasicNameValuePair(STARTTIME, ""
                    + getCloudFiles.getStartTime()));
            this.nvps.add(new BasicNameValuePair(ENDTIME, ""
                    + getCloudFiles.getEndTime()));
            return this.nvps;
        }
        return null;
    }

}
