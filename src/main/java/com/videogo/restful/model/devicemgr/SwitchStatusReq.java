/*
 * Builds parameters for switching a device feature on or off: the public parameters, then the
 * serial, enable flag and switch type from a StatusSwitch argument.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.StatusSwitch;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SwitchStatusReq extends BaseRequest{
	public final static String URL = "/api/device/switchStatus";
	
	/*设备序列号*/
	public final static String DEVICESERIAL = "serial";
	/**开关状态*/
	public final static String ENABLE = "enable";
	/*开关类型*/
	public final static String TYPE = "type";
	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
	    addPublicParams(info);
		if (info instanceof StatusSwitch)
        {
			StatusSwitch req = (StatusSwitch) info;
			
			this.nvps.add(new BasicNameValuePair(DEVICESERIAL, req.getDeviceSerial()));
            // Concatenating with "" turns whatever getEnable and getType return into text, so a
            // value of 1 is sent as "1".
            this.nvps.add(new BasicNameValuePair(ENABLE, req.getEnable()+""));
            this.nvps.add(new BasicNameValuePair(TYPE, req.getType()+""));
            
            return this.nvps;
        }

		// Any other argument type gives null.
		return null;
	}

}
