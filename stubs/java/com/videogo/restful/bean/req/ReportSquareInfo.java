// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.ReportSquareInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class ReportSquareInfo extends BaseInfo {
    private String content;
    private String reporterContact;
    private String squareId;
    public String getContent() { return content; }
    public String getReporterContact() { return reporterContact; }
    public String getSquareId() { return squareId; }
}
