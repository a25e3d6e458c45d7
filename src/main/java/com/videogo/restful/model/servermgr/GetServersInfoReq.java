/*
 * Builds the parameter list for the server-info request. The shared public parameters go in first,
 * then the first entry is repaired if its value is empty.
 */
package com.videogo.restful.model.servermgr;

import android.text.TextUtils;

import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：获取当前用户的服务器信息
 */
public class GetServersInfoReq extends BaseRequest {
    public final static String URL = "/api/server/info/get";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        // Reads index 0 without a size check, so addPublicParams must leave at least one entry in
        // nvps; an empty list would throw IndexOutOfBoundsException.
        NameValuePair nameValuePair = nvps.get(0);
        // TextUtils.isEmpty is true for both null and "". In that case the entry is removed, and a
        // sessionId pair from VideoGoNetSDK is inserted back at index 0, so every other parameter
        // keeps its position.
        if(TextUtils.isEmpty(nameValuePair.getValue())){
            nvps.remove(0);
            NameValuePair nvp = new BasicNameValuePair("sessionId", VideoGoNetSDK.getInstance().getTongjiSessionID());
            nvps.add(0, nvp);
        }
        return nvps;
    }
}
