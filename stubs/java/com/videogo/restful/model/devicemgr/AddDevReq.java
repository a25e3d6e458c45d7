// Stand-in for the cloud SDK's request model com.videogo.restful.model.devicemgr.AddDevReq, written after its sibling *Req classes.
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.AddDev;
import com.videogo.restful.model.BaseRequest;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddDevReq extends BaseRequest {
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        if (!(baseInfo instanceof AddDev)) {
            return null;
        }
        AddDev addDev = (AddDev) baseInfo;
        nvps.add(new BasicNameValuePair("deviceSerial", addDev.getDeviceSerial()));
        nvps.add(new BasicNameValuePair("validateCode", addDev.getValidateCode()));
        return nvps;
    }
}
