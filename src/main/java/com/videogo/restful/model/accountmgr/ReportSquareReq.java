/*
 * Builds the parameters for a square report from a ReportSquareInfo: the public parameters plus
 * squareId, content and reporterContact. A BaseInfo of any other type gets null.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.ReportSquareInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 举报发现评论
 */
public class ReportSquareReq extends BaseRequest {
    public static final String URL = "/api/square/report/save";
    public static final String SQUARE_ID = "squareId";
    public static final String CONTENT = "content";
    public static final String REPORTER_CONTACT = "reporterContact";

    /**
     * Holds the last ReportSquareInfo given to buidParams and is overwritten on each matching
     * call.
     */
    ReportSquareInfo reportSquareInfo;

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        if (baseInfo instanceof ReportSquareInfo) {
            reportSquareInfo = (ReportSquareInfo) baseInfo;
            // squareId becomes text by being joined to an empty string, so 15 becomes "15".
            // content and reporterContact are added as they are, even when null.
            nvps.add(new BasicNameValuePair(SQUARE_ID, reportSquareInfo.getSquareId()+""));
            nvps.add(new BasicNameValuePair(CONTENT, reportSquareInfo.getContent()));
            nvps.add(new BasicNameValuePair(REPORTER_CONTACT, reportSquareInfo.getReporterContact()));
            return nvps;
        }
        return null;
    }

}
