/*
 * Parses the cloud-file list response into a List of CloudFile beans. paser returns null when
 * paserCode returns false. Otherwise it maps each element of the hikCloudFiles array onto a new
 * bean, using the key constants below, and collects the beans in reverse array order. Every
 * per-record read uses an opt getter or a null check, so a record with missing keys still produces
 * a bean holding empty strings and zeros.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.resp.CloudFile;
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

public class GetCloudFilesResp extends BaseResponse {
    public static final String HIKCLOUDFILES = "hikCloudFiles";
    public static final String CHANNEL_NO = "channel_no";
    public static final String CLOUD_TYPE = "cloud_type";
    public static final String CREATE_TIME = "create_time";
    public static final String DEV_SERIAL = "dev_serial";
    public static final String FILE_ID = "file_id";
    public static final String FILE_NAME = "file_name";
    public static final String FILE_SIZE = "file_size";
    public static final String FILE_TYPE = "file_type";
    public static final String START_TIME = "start_time";
    public static final String STOP_TIME = "stop_time";
    public static final String DOWN_LOAD_PATH = "downloadPath";
    public static final String KEY_CHECKSUM = "key_checksum";
    public static final String COVER_PIC = "coverPic";

    /**
     * Only sets the inherited mobileStatKey.
     */
    public GetCloudFilesResp() {
        mobileStatKey = 4600;
    }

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
            // The array itself is required: a missing hikCloudFiles key makes getJSONArray throw
            // JSONException.
            JSONArray jsonFile = obj.getJSONArray(HIKCLOUDFILES);
            List<CloudFile> fileList = new ArrayList<CloudFile>();
            for (int i = 0; i < jsonFile.length(); i++) {
                JSONObject record = jsonFile.getJSONObject(i);
                CloudFile cloudFile = new CloudFile();
                cloudFile.setChannelNo(record.optInt(CHANNEL_NO));
                cloudFile.setCloudType(record.optInt(CLOUD_TYPE));
                cloudFile.setCreateTime(record.optString(CREATE_TIME));
                cloudFile.setFileId(record.optString(FILE_ID));
                cloudFile.setFileName(record.optString(FILE_NAME));
                cloudFile.setFileSize(record.optInt(FILE_SIZE));
                cloudFile.setFileType(record.optInt(FILE_TYPE));
                // The device serial is read from dev_serial and stored through setSerial.
                cloudFile.setSerial(record.optString(DEV_SERIAL));
                cloudFile.setStartTime(record.optString(START_TIME));
                cloudFile.setStopTime(record.optString(STOP_TIME));
                // isNull is true both for an absent key and for an explicit JSON null. In either
                // case an empty string is stored for the checksum and the cover picture.
                cloudFile.setKeyChecksum(record.isNull(KEY_CHECKSUM) ? "" : record.optString(KEY_CHECKSUM));
                cloudFile.setCoverPic(record.isNull(COVER_PIC) ? "" : record.optString(COVER_PIC));
                cloudFile.setDownLoadPath(record.optString(DOWN_LOAD_PATH));
                // Inserting at index 0 reverses the order, so files [f1, f2, f3] yield [f3, f2,
                // f1] and the last array element comes first.
                fileList.add(0, cloudFile);
            }
            return fileList;
        } else
            return null;
    }

}
