/*
 * Turns a bound-IPC list response into BindCameraItem objects: paser checks the body with
 * paserCode, takes the ipcBindList array and hands it to optCameraItemList, which fills one item
 * per array entry.
 */
package com.videogo.restful.model.deviceconnect;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.BindCameraItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取绑定的ipc列表
 */
public class GetBindCameraListResp extends BaseResponse {

    public static final String IPCBINDLIST = "ipcBindList";

    @Override
    public Object paser(String content) throws VideoGoNetSDKException, JSONException {
        if (!paserCode(content)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(content);
        // optJSONArray gives null when the key is missing or is not an array, and
        // optCameraItemList turns that null into an empty list.
        JSONArray cameraItemArray = jsonObject.optJSONArray(IPCBINDLIST);
        return optCameraItemList(cameraItemArray);

    }

    /**
     * Public and static, so it can turn any such JSON array into items without a response
     * instance; a null array gives an empty list, not null.
     */
    public static List<BindCameraItem> optCameraItemList(JSONArray cameraItemArray) throws JSONException {
        List<BindCameraItem> bindCameraItemList = new ArrayList<BindCameraItem>();
        if (null == cameraItemArray) {
            return bindCameraItemList;
        }
        JSONObject bindCameraObject = null;
        BindCameraItem bindCameraItem = null;
        for (int i = 0; i < cameraItemArray.length(); i++) {
            // A new item is made on each pass, so every list entry is a separate object.
            bindCameraItem = new BindCameraItem();
            // getJSONObject throws JSONException if an entry is not a JSON object, which ends the
            // whole parse.
            bindCameraObject = cameraItemArray.getJSONObject(i);
            ReflectionUtils.convJSONToObject(bindCameraObject, bindCameraItem);
            bindCameraItemList.add(bindCameraItem);
        }
        return bindCameraItemList;
    }
}
