/*
 * Parses the camera-list reply into a List of DeviceItem. Once paserCode accepts the reply, each
 * element of the "cameras" array is handed, with a new DeviceItem, to
 * ReflectionUtils.convJSONToObject. The item is then appended in array order.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.DeviceItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备监控点列表
 * 
 * @ClassName: GetNVRCamersResp
 * 
 */
public class GetNVRCamersResp extends BaseResponse
{
    
    public static final String CAMERAS = "cameras";
    
    public GetNVRCamersResp()
    {
        mobileStatKey = 4206;
    }
    
    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException
    {
        if (paserCode(reponse))
        {
            List<DeviceItem> deviceItems = new ArrayList<DeviceItem>();
            JSONObject jsonObject = new JSONObject(reponse);
            // getJSONArray throws JSONException when "cameras" is missing or not an array, so such
            // a reply fails the call instead of giving an empty list. An empty array gives an
            // empty list.
            JSONArray jsonArry = jsonObject.getJSONArray(CAMERAS);
            
            for (int i = 0; i < jsonArry.length(); i++)
            {
                DeviceItem deviceItem = new DeviceItem();
                
                JSONObject mJsonObject = jsonArry.getJSONObject(i);
                ReflectionUtils.convJSONToObject(mJsonObject, deviceItem);
                deviceItems.add(deviceItem);
            }
            
            return deviceItems;
        }
        else
        {
            // Null is returned only when paserCode returned false.
            return null;
        }
    }
    
}
