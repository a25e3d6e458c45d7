/*
 * Parses a cloud-recording detail response into a List of CloudPartInfoFile, keeping the order of
 * the hikCloudFiles array. After paserCode accepts the response, each record supplies id, start
 * and stop times, download path, file name, checksum, cover picture and size, and is marked as
 * cloud. When paserCode returns false the result is null. The per-record mapping matches
 * parseObject in GetCloudPartInfoResp.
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
 * 获取云录像列表<br>
 * GET
 */

public class GetCloudDetailInfoResp extends BaseResponse {
    private static final String INITCLOUDFILES = "hikCloudFiles";
    private static final String FILE_ID = "file_id";
    private static final String START_TIME = "start_time";
    private static final String STOP_TIME = "stop_time";
    private static final String KEY_CHECKSUM = "key_checksum";
    private static final String FILE_NAME = "file_name";
    private static final String DOWNLOAD_PATH = "downloadPath";
    private static final String FILE_SIZE = "file_size";
    private static final String COVER_PIC = "coverPic";

    /**
     * 将返回结果转为json对象
     * 
     * @throws JSONException
     * 
     * @throws VideoGoNetSDKException
     * 
     * @return 云录像文件列表
     */
    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
        if (paserCode(reponse)) {
            JSONObject obj = new JSONObject(reponse);

            // getJSONArray throws JSONException when hikCloudFiles is missing, which fails the
            // whole call instead of returning an empty list.
            JSONArray jsonFiles = obj.getJSONArray(INITCLOUDFILES);
            List<CloudPartInfoFile> fileList = new ArrayList<CloudPartInfoFile>();
            for (int i = 0; i < jsonFiles.length(); i++) {
                JSONObject record = jsonFiles.getJSONObject(i);
                CloudPartInfoFile cloudFile = new CloudPartInfoFile();
                // The id and times are read with optString, so missing keys become empty strings.
                cloudFile.setFileId(record.optString(FILE_ID));
                cloudFile.setStartTime(record.optString(START_TIME));
                cloudFile.setEndTime(record.optString(STOP_TIME));
                // These fields use the strict getters. A record without downloadPath, file_name,
                // key_checksum or coverPic, or without a numeric file_size, throws JSONException
                // and aborts the whole list.
                cloudFile.setDownloadPath(record.getString(DOWNLOAD_PATH));
                cloudFile.setFileName(record.getString(FILE_NAME));
                cloudFile.setKeyCheckSum(record.getString(KEY_CHECKSUM));
                cloudFile.setPicUrl(record.getString(COVER_PIC));
                cloudFile.setFileSize(record.getInt(FILE_SIZE));
                cloudFile.setCloud(true);
                fileList.add(cloudFile);
            }

            return fileList;
        } else
            return null;
    }

}
