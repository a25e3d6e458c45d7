/*
 * Builds the switch-status query parameters: the public parameters, then the device serial as
 * "serial" from a BaseDevInfo argument. Any other argument returns null.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.BaseDevInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QuerySwitchStatusReq extends BaseRequest {
	public final static String URL = "/api/device/querySwitchStatus";
	
	public final static String DEVICESERIAL = "serial";
	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
	    addPublicParams(info);

        if (info instanceof BaseDevInfo)
        {
        	BaseDevInfo req = (BaseDevInfo)info;
            this.nvps.add(new BasicNameValuePair(DEVICESERIAL, req.getDeviceSerial()));
            // The returned list is the inherited nvps field itself, so it already holds the public
            // parameters added above.
            return this.nvps;
        }

		return null;
	}
	
}
