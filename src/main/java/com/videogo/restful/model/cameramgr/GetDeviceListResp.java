/*
 * Converts the device list reply into DeviceItem objects: paser lets paserCode decide success,
 * then reads "deviceInfos" and delegates to optDeviceItemList, which, being public and static, can
 * be applied to any such array.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.DeviceItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDeviceListResp extends BaseResponse {
    public static final String DEVICEINFOS = "deviceInfos";

    public GetDeviceListResp() {
        this.mobileStatKey = 4202;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {

        if (paserCode(response)) {
            JSONObject jResObj = new JSONObject(response);
            JSONArray ja = jResObj.optJSONArray(DEVICEINFOS);
            return optDeviceItemList(ja);
        }
        return null;
    }

    /**
     * Null input gives an empty list; for an array of three objects the result holds three
     * DeviceItem instances in array order, each filled by ReflectionUtils from its object.
     */
    public static List<DeviceItem> optDeviceItemList(JSONArray ja) throws JSONException {
        List<DeviceItem> dis = new ArrayList<>();
        JSONObject jo;
        DeviceItem di;
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                di = new DeviceItem();
                // A non-object element raises JSONException, abandoning the whole list.
                jo = ja.getJSONObject(i);
                ReflectionUtils.convJSONToObject(jo, di);
                dis.add(di);
            }
        }
        return dis;
    }
}
