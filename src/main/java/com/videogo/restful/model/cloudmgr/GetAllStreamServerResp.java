/*
 * Turns the stream-server JSON response into a List of StreamServer beans, each carrying its own
 * list of IspInfo entries. paser first lets the inherited paserCode judge the response and returns
 * null when it returns false. Otherwise it reads the streamServer array and copies cloudType from
 * each element. It then copies ports, index, loading and type from the nested streamerServerInfo
 * object and builds the IspInfo list from that object's ispinfo array. The string constants are
 * the JSON keys read, and the constructor only sets the inherited mobileStatKey.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.resp.IspInfo;
import com.videogo.restful.bean.resp.StreamServer;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllStreamServerResp extends BaseResponse {
	public static final String STREAMSERVER = "streamServer";
	public static final String TYPE = "type";
	public static final String STREAMSERVERINFO = "streamerServerInfo";
	public static final String LOADING = "loading";
	public static final String INTERNAL_CMD_PORT = "internal_cmd_port";
	public static final String EXTERNAL_CMD_PORT = "external_cmd_port";
	public static final String INTERNAL_DATA_PORT = "internal_data_port";
	public static final String EXTERNAL_DATA_PORT = "external_data_port";
	public static final String INDEX = "index";
	public static final String ISPCODE = "ispcode";
	public static final String EXTERNALIP = "externalIp";
	public static final String CLOUDTYPE = "cloudType";
	public static final String ISPINFO = "ispinfo";

	public GetAllStreamServerResp() {
		mobileStatKey = 4607;
	}

	/**
	 * 将返回结果转为json对象
	 * 
	 * @throws JSONException
	 * @throws VideoGoNetSDKException
	 * 
	 * @return 流媒体服务器列表
	 */
	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		if (paserCode(reponse)) {
			JSONObject obj = new JSONObject(reponse);
			// The array is read as text with optString and then reparsed. A missing streamServer
			// key therefore yields an empty string, and new JSONArray throws JSONException instead
			// of returning an empty list.
			String streamServers = obj.optString(STREAMSERVER);
			JSONArray jsonArray = new JSONArray(streamServers);

			List<StreamServer> sseverList = new ArrayList<StreamServer>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject streamserverInfo = jsonArray.getJSONObject(i);
				StreamServer stremaserver = new StreamServer();
				stremaserver.setCloudType(streamserverInfo.optInt(CLOUDTYPE));
				// getJSONObject throws JSONException when streamerServerInfo is absent, so a
				// single element without it fails the whole parse.
				JSONObject info = streamserverInfo
						.getJSONObject(STREAMSERVERINFO);
				if (info != null) {
				stremaserver.setExternalCmdPort(info
						.optInt(EXTERNAL_CMD_PORT));
				stremaserver.setExternalDataPort(info
						.optInt(EXTERNAL_DATA_PORT));
				stremaserver.setIndex(info.optString(INDEX));
				stremaserver.setInternalCmdPort(info
						.optInt(INTERNAL_CMD_PORT));
				stremaserver.setInternalDataPort(info
						.optInt(INTERNAL_DATA_PORT));
				stremaserver.setLoading(info.optInt(LOADING));
				stremaserver.setType(info.optInt(TYPE));

				List<IspInfo> ispInfos = new ArrayList<IspInfo>();
				// Uses the same read-as-text-and-reparse pattern, so a missing ispinfo key throws
				// JSONException. Each entry keeps externalIp as a string and ispcode as a long,
				// which default to empty and 0.
				JSONArray infos = new JSONArray(info.optString(ISPINFO));
				for (int j = 0; j < infos.length(); j++) {
					JSONObject in = infos.getJSONObject(j);
					IspInfo ispInfo = new IspInfo();
					ispInfo.setExternalIp(in.optString(EXTERNALIP));
					ispInfo.setIspcode(in.optLong(ISPCODE));
					ispInfos.add(ispInfo);
				}

				stremaserver.setIspInfos(ispInfos);
				}

				// Servers are appended in the same order as the streamServer array.
				sseverList.add(stremaserver);

			}

			return sseverList;
		} else
			return null;
	}

}
