/*
 * Parses the statistics reporting configuration. When paserCode accepts the reply, it fills a new
 * StatReportConfigInfo with the integer "gather" and "gatherInterval" fields; otherwise it returns
 * null.
 */
package com.videogo.restful.model.stat;

import com.videogo.restful.bean.resp.StatReportConfigInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取上报配置信息
 */
public class GetReportConfigResp extends BaseResponse {
    public static final String GATHER = "gather";
    public static final String GATHER_INTERVAL = "gatherInterval";

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        StatReportConfigInfo statReportConfigInfo = null;
        if (paserCode(response)) {
            JSONObject jsonObject = new JSONObject(response);
            statReportConfigInfo = new StatReportConfigInfo();
            // optInt returns 0 when the key is absent or not numeric, so a reply without these
            // fields gives gather and gatherInterval of 0, not an error.
            statReportConfigInfo.setGather(jsonObject.optInt(GATHER));
                statReportConfigInfo.setGatherInterval(jsonObject.optInt(GATHER_INTERVAL));
        }
        return statReportConfigInfo;
    }
}
