/*
 * Builds the form pairs for the image-loading config request: the public fields, then the type
 * from a DeclarePageInfo input, or null for any other input.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DeclarePageInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Package com.videogo.restful.model.accountmgr
 */
public class DeclarePageReq  extends BaseRequest {
    public  static final String URL = "/api/config/loadImage";
    public static final String TYPE = "type";
    /**
     * Package-private; holds the input of the most recent successful build.
     */
    DeclarePageInfo declarePageInfo;
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        if (baseInfo instanceof DeclarePageInfo) {
            declarePageInfo = (DeclarePageInfo) baseInfo;
            // Concatenating with "" turns the type into text, so a value of 2 is sent as "2".
            nvps.add(new BasicNameValuePair(TYPE,declarePageInfo.getType()+""));
            return nvps;
        }
        return null;
    }

}
