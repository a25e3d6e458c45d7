/*
 * Builds the safe-mode query parameters: the public parameters, then the device serial under the
 * key "serial" from a BaseDevInfo argument.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.BaseDevInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QuerySafeModeReq extends BaseRequest {
	public final static String URL = "/api/deviceSafeMode/querySafeMode";
	
	/**序列号*/
	public final static String DEVICESERIAL = "serial";
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo info)
	{
		/** get公共的参数*/
	    addPublicParams(info);
	    // instanceof also accepts any subclass of BaseDevInfo.
	    if(info instanceof BaseDevInfo) {
	    	final BaseDevInfo req = (BaseDevInfo)info;
	    	nvps.add(new BasicNameValuePair(DEVICESERIAL, req.getDeviceSerial()));
	    	return nvps;
	    }
		// Other argument types return null after addPublicParams has already run.
		return null;
	}
	

}
