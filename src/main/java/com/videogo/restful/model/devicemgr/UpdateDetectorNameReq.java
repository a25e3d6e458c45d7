/*
 * Builds parameters for renaming a detector: the public parameters, then the device serial, the
 * detector channel serial and the new name from an UpdateDetectorName argument, in that order.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.UpdateDetectorName;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改探测器名称
 * @ClassName: UpdateDetectorNameReq.java
 * 
 */
public class UpdateDetectorNameReq extends BaseRequest {
	/**
	 * This endpoint's serial key is "deviceSerial", unlike the "deviceSerialNo" and "serial" keys
	 * used by the other requests here, so these constants cannot be swapped.
	 */
	public final static String URL = "/api/device/detector/update";
	
	/**设备唯一序列号*/
	public final static String DEVICESERIAL = "deviceSerial";
	
	/**探测器ID*/
	public final static String CHANNELSERIAL = "channelSerial";
	
	/**名称*/
	public final static String NAME = "name";
	
	private UpdateDetectorName updateDetectorName = null;

	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
		/** get公共的参数*/
	    addPublicParams(info);
	    if(info instanceof UpdateDetectorName) {
	    	updateDetectorName = (UpdateDetectorName)info;
	    	nvps.add(new BasicNameValuePair(DEVICESERIAL, updateDetectorName.getDeviceSerial()));
	    	nvps.add(new BasicNameValuePair(CHANNELSERIAL, updateDetectorName.getChannelSerial()));
	    	nvps.add(new BasicNameValuePair(NAME, updateDetectorName.getName()));
	    	return nvps;
	    }
	    // A different argument type yields null.
	    return null;
	}

}
