// Stand-in for the cloud SDK's request model com.videogo.restful.model.msgmgr.MarkAlarmReadReq, written after its sibling *Req classes.
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.MarkAlarmRead;
import com.videogo.restful.model.BaseRequest;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MarkAlarmReadReq extends BaseRequest {
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        if (!(baseInfo instanceof MarkAlarmRead)) {
            return null;
        }
        MarkAlarmRead markAlarmRead = (MarkAlarmRead) baseInfo;
        nvps.add(new BasicNameValuePair("alarmId", markAlarmRead.getAlarmId()));
        return nvps;
    }
}
