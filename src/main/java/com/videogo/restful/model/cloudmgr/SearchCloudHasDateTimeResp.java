/*
 * Turns a search response body into a list of strings: once paserCode accepts the content, each
 * entry of the dayList array is read in array order.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCloudHasDateTimeResp extends BaseResponse {

    public static final String DAYLIST = "dayList";

    public SearchCloudHasDateTimeResp() {
        // Sets the inherited mobileStatKey for this response type.
        mobileStatKey = 4604;
    }

    @Override
    public Object paser(String content) throws VideoGoNetSDKException, JSONException {
        // A rejected body yields null, while an accepted body with no dayList array yields an
        // empty list.
        if (!paserCode(content)) {
            return null;
        }
        JSONObject dataJson = new JSONObject(content);
        List<String> itemList = new ArrayList<String>();
        JSONArray dayList = dataJson.optJSONArray(DAYLIST);
        if (null == dayList) {
            return itemList;
        }
        for (int i = 0; i < dayList.length(); i++) {
            // For a dayList of ["x","y"], the loop adds x and then y.
            String item = dayList.getString(i);
            itemList.add(item);
        }
        return itemList;
    }
}
