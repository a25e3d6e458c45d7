/*
 * Parses a segmented cloud-recording response that carries two parallel arrays, initCloudFiles and
 * hikCloudFiles, into one List of CloudPartInfoFile. paser returns null when paserCode returns
 * false. Otherwise parseObject maps every initCloudFiles entry in full. hikCloudFiles entries
 * beyond the length of initCloudFiles are then appended by parseGeneralObject with only id and
 * times. Both helpers mark each entry as cloud.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.resp.CloudPartInfoFile;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备视频分段获取
 * 
 */
public class GetCloudPartInfoResp extends BaseResponse {
	private static final String HIKCLOUDFILES = "hikCloudFiles";
    private static final String INITCLOUDFILES = "initCloudFiles";
	private static final String FILE_ID = "file_id";
	private static final String START_TIME = "start_time";
	private static final String STOP_TIME = "stop_time";
	private static final String KEY_CHECKSUM = "key_checksum";
	private static final String FILE_NAME = "file_name";
	private static final String DOWNLOAD_PATH = "downloadPath";
	private static final String FILE_SIZE = "file_size";
	private static final String COVER_PIC = "coverPic";

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {

		if (paserCode(reponse)) {
			JSONObject obj = new JSONObject(reponse);
	 
			// Both arrays are required; a missing key makes getJSONArray throw JSONException.
			JSONArray jsonHikCloudFiles = obj.getJSONArray(HIKCLOUDFILES);
			JSONArray jsonInitCloudFiles = obj.getJSONArray(INITCLOUDFILES);
			int hikSize = jsonHikCloudFiles.length();
			int initSize = jsonInitCloudFiles.length();
			List<CloudPartInfoFile> fileList = new ArrayList<CloudPartInfoFile>();
			for (int i = 0; i < initSize; i++) {
				JSONObject record = jsonInitCloudFiles.getJSONObject(i);
				CloudPartInfoFile cloudFile = parseObject(record);
				fileList.add(cloudFile);
			}
			
			// hikCloudFiles entries at positions already covered by initCloudFiles are skipped.
			// With 2 init and 5 hik entries the list holds init[0], init[1], then hik[2], hik[3],
			// hik[4]. With 5 init and 2 hik entries it holds only the 5 init entries.
			if(initSize<hikSize){
			    for (int i = 0; i < hikSize; i++) {
                    if(i<initSize)continue;
                    
                    JSONObject record = jsonHikCloudFiles.getJSONObject(i);
                    CloudPartInfoFile cloudFile = parseGeneralObject(record);
                    fileList.add(cloudFile);
                }
			}
			
			return fileList;
		} else
			return null;
	}
	
	/**
	 * Performs the full mapping. id and times default to empty strings, but downloadPath,
	 * file_name, key_checksum, coverPic and a numeric file_size are required. If any of them is
	 * missing, JSONException is thrown for the whole response.
	 */
	private CloudPartInfoFile parseObject(JSONObject record) throws JSONException{
	    CloudPartInfoFile cloudFile = new CloudPartInfoFile();
        cloudFile.setFileId(record.optString(FILE_ID));
        cloudFile.setStartTime(record.optString(START_TIME));
        cloudFile.setEndTime(record.optString(STOP_TIME));
        cloudFile.setDownloadPath(record.getString(DOWNLOAD_PATH));
        cloudFile.setFileName(record.getString(FILE_NAME));
        cloudFile.setKeyCheckSum(record.getString(KEY_CHECKSUM));
        cloudFile.setPicUrl(record.getString(COVER_PIC));
        cloudFile.setFileSize(record.getInt(FILE_SIZE));
        cloudFile.setCloud(true);
	    return cloudFile;
	}
	
	/**
	 * Performs a lighter mapping for the trailing hikCloudFiles entries: only id, start and stop
	 * times, all read through optString, so a missing key never throws. The other fields keep
	 * whatever a new CloudPartInfoFile holds.
	 */
	private CloudPartInfoFile parseGeneralObject(JSONObject record) throws JSONException{
        CloudPartInfoFile cloudFile = new CloudPartInfoFile();
        cloudFile.setFileId(record.optString(FILE_ID));
        cloudFile.setStartTime(record.optString(START_TIME));
        cloudFile.setEndTime(record.optString(STOP_TIME));
        cloudFile.setCloud(true);
        return cloudFile;
    }

}
