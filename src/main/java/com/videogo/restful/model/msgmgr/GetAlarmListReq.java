/*
 * Builds the message-center alarm list request at URL. The query type, last time and page size
 * come from a GetAlarmList bean, after the public parameters.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetAlarmList;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: GetAlarmListReq
 * @Description:获取告警列表
 */
public class GetAlarmListReq extends BaseRequest {

    public final static String URL = "/api/message/alarms/get";
    public final static String QUERYTYPE = "queryType";
    public final static String LASTTIME = "lastTime";
    public final static String PAGESIZE = "pageSize";

    private GetAlarmList getAlarmList;

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);

        if(data instanceof GetAlarmList){
            getAlarmList = (GetAlarmList)data;
            nvps.add(new BasicNameValuePair(QUERYTYPE, getAlarmList.getQueryType()+""));
            nvps.add(new BasicNameValuePair(LASTTIME, getAlarmList.getLastTime()));
            nvps.add(new BasicNameValuePair(PAGESIZE, getAlarmList.getPageSize()+""));
            return nvps;
        }

        return null;
    }

}
