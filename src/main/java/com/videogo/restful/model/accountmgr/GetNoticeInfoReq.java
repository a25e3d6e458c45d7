/*
 * Builds the form pairs for the notice request: the public fields, then clientRatio from a
 * GetNoticeInfo input, or null for any other input.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetNoticeInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取通知信息请求类
 * @Package com.videogo.restful.model.accountmgr
 */
public class GetNoticeInfoReq extends BaseRequest {
    public  static final String URL = "/api/user/notices/get";
    private static final String CLIENT_RATIO = "clientRatio";
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        if (baseInfo instanceof  GetNoticeInfo ) {
            // The cast is safe because of the instanceof check just above; no field keeps this
            // input.
            nvps.add(new BasicNameValuePair(CLIENT_RATIO, ((GetNoticeInfo) baseInfo).getClientRatio()));
            return nvps;           
        }
        return null;
    }

}
