// Stand-in for the cloud SDK's request model com.videogo.restful.model.msgmgr.MarkPushAlarmReadReq, written after its sibling *Req classes.
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.MarkPushAlarmRead;
import com.videogo.restful.model.BaseRequest;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MarkPushAlarmReadReq extends BaseRequest {
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        if (!(baseInfo instanceof MarkPushAlarmRead)) {
            return null;
        }
        MarkPushAlarmRead markPushAlarmRead = (MarkPushAlarmRead) baseInfo;
        nvps.add(new BasicNameValuePair("deviceSerial", markPushAlarmRead.getDeviceSerial()));
        nvps.add(new BasicNameValuePair("channelNo", String.valueOf(markPushAlarmRead.getChannelNo())));
        nvps.add(new BasicNameValuePair("alarmType", String.valueOf(markPushAlarmRead.getAlarmType())));
        nvps.add(new BasicNameValuePair("alarmStartTime", markPushAlarmRead.getAlarmStartTime()));
        return nvps;
    }
}
