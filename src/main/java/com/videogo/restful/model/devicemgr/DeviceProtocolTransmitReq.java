/*
 * Builds the parameters for passing a protocol message through to a device. After the public
 * parameters it sends the device serial as subSerial, the XML payload as transferXml and the
 * command as cmd, all read from a DeviceProtocolTransmit.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DeviceProtocolTransmit;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeviceProtocolTransmitReq extends BaseRequest{

	public static final String URL = "/api/device/protocol/transmit";

	public static final String SUBSERIAL = "subSerial";
	public static final String TRANSFERXML = "transferXml";
    public static final String CMD = "cmd";

	/**
	 * Holds the argument from the last matching call and is replaced on each one.
	 */
	private DeviceProtocolTransmit deviceProtocolTransmit;

	@Override
	public List<NameValuePair> buidParams(BaseInfo params) {
		
		
		// Runs before the type check, so nvps holds public parameters even when null is returned.
		this.addPublicParams(params);
		if(params instanceof DeviceProtocolTransmit){
            deviceProtocolTransmit = (DeviceProtocolTransmit) params;
            this.nvps.add(new BasicNameValuePair(SUBSERIAL, deviceProtocolTransmit.getDeviceSerial()));
            this.nvps.add(new BasicNameValuePair(TRANSFERXML, deviceProtocolTransmit.getTransferXml()));
            // cmd goes through String.valueOf because the pair value must be a String.
            this.nvps.add(new BasicNameValuePair(CMD, String.valueOf(deviceProtocolTransmit.getCmd())));
			return this.nvps;
		}
		return null;
	}



}
