/*
 * Builds the parameters for saving the user's server area: the public parameters plus the areaId
 * from a SaveArea.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SaveArea;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存用户服务器区域信息
 */
public class SaveAreaReq extends BaseRequest {
    public static final String URL = "/api/user/area/save";
    public static final String AREAID = "areaId";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        // This cast has no instanceof check, so callers must pass a SaveArea; any other BaseInfo
        // type throws ClassCastException here.
        SaveArea saveArea = (SaveArea) baseInfo;
        // areaId is sent as text, so 2 becomes "2". Unlike RegisterReq, it is sent even when 0 or
        // negative.
        nvps.add(new BasicNameValuePair(AREAID,String.valueOf(saveArea.getAreaId())));
        return nvps;
    }
}
