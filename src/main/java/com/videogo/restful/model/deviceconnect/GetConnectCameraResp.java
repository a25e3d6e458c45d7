/*
 * Turns a connected-IPC list response into ConnectCameraItem objects: paser checks the body with
 * paserCode, takes the ipcCameras array and passes it to optCameraItemList, which builds one item
 * per entry in array order.
 */
package com.videogo.restful.model.deviceconnect;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.ConnectCameraItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取已连接ipc列表
 */
public class GetConnectCameraResp extends BaseResponse {

    public static final String IPCCAMERAS = "ipcCameras";

    @Override
    public Object paser(String content) throws VideoGoNetSDKException, JSONException {
        if (!paserCode(content)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(content);
        // optJSONArray gives null when ipcCameras is absent or not an array, and that null becomes
        // an empty list below.
        JSONArray cameraItemArray = jsonObject.optJSONArray(IPCCAMERAS);
        return optCameraItemList(cameraItemArray);

    }

    /**
     * Public and static, so any matching JSON array can be converted without a response instance;
     * a null array gives an empty list, never null.
     */
    public static List<ConnectCameraItem> optCameraItemList(JSONArray cameraItemArray) throws JSONException {
        List<ConnectCameraItem> connectCameraItemList = new ArrayList<ConnectCameraItem>();
        if (null == cameraItemArray) {
            return connectCameraItemList;
        }
        JSONObject connectCameraObject = null;
        ConnectCameraItem connectCameraItem = null;
        for (int i = 0; i < cameraItemArray.length(); i++) {
            // A fresh item each pass keeps list entries from sharing one object.
            connectCameraItem = new ConnectCameraItem();
            // getJSONObject throws JSONException for an entry that is not a JSON object, stopping
            // the loop and the parse.
            connectCameraObject = cameraItemArray.getJSONObject(i);
            ReflectionUtils.convJSONToObject(connectCameraObject, connectCameraItem);
            connectCameraItemList.add(connectCameraItem);
        }
        return connectCameraItemList;
    }
}
