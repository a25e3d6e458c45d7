/*
 * Builds the form pairs for a token batch request: the public client fields first, then count and
 * featureCode taken from a BatchGetTokens input.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.BatchGetTokens;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 批量获取令牌请求类
 * @Package com.videogo.restful.model.accountmgr
 */
public class BatchGetTokensReq extends BaseRequest {
    public  static final String URL = "/api/user/token/get";
    public static final String FEATURE_CODE = "featureCode";
    private static final String COUNT = "count";
    private BatchGetTokens batchGetTokens;
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        // The public pairs are added before the type check, so they remain in nvps even when null
        // is returned.
        addPublicParams(baseInfo);
        // Any input other than BatchGetTokens returns null, and count and featureCode are not
        // added.
        if (baseInfo instanceof  BatchGetTokens ) {
            batchGetTokens = (BatchGetTokens) baseInfo;
            // The count is sent as decimal text: 5 becomes "5".
            nvps.add(new BasicNameValuePair(COUNT, Integer.toString(batchGetTokens.getCount())));
            nvps.add(new BasicNameValuePair(FEATURE_CODE, batchGetTokens.getFeatureCode())); 
            return nvps;           
        }
        return null;
    }
}
