/*
 * Parses a cloud-recording response into a List of BdCloudFile, each with a url string and st/et
 * integer times. paser runs only when paserCode accepts the response and otherwise returns null.
 * It reads every element of the data array using the key constants below.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.resp.BdCloudFile;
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

public class GetBdCloudFileResp extends BaseResponse {
    public static final String HIKCLOUDFILES = "data";
    public static final String START_TIME = "st";
    public static final String STOP_TIME = "et";
    public static final String DEV_SERIAL = "url";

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
            // getJSONArray throws JSONException if data is missing, unlike the optJSONArray that
            // GetBaiduPlayListResp uses for the same key.
            JSONArray jsonFile = obj.getJSONArray(HIKCLOUDFILES);
            List<BdCloudFile> fileList = new ArrayList<BdCloudFile>();
            for (int i = 0; i < jsonFile.length(); i++) {
                JSONObject record = jsonFile.getJSONObject(i);
                BdCloudFile cloudFile = new BdCloudFile();
                cloudFile.setUrl(record.optString(DEV_SERIAL));
                // optInt yields 0 for a missing or non-numeric time.
                cloudFile.setSt(record.optInt(START_TIME));
                cloudFile.setEt(record.optInt(STOP_TIME));
                // Inserting at index 0 reverses the order, so data [a, b, c] becomes the list [c,
                // b, a].
                fileList.add(0, cloudFile);
            }
            return fileList;
        } else
            return null;
    }

}
