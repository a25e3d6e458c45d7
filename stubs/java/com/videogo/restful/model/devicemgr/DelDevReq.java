// Stand-in for the cloud SDK's request model com.videogo.restful.model.devicemgr.DelDevReq, written after its sibling *Req classes.
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DelDev;
import com.videogo.restful.model.BaseRequest;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DelDevReq extends BaseRequest {
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        if (!(baseInfo instanceof DelDev)) {
            return null;
        }
        DelDev delDev = (DelDev) baseInfo;
        nvps.add(new BasicNameValuePair("deviceSerial", delDev.getDeviceSerial()));
        nvps.add(new BasicNameValuePair("featureCode", delDev.getFeatureCode()));
        return nvps;
    }
}
