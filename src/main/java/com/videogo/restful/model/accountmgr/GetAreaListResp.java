/*
 * Parses the area list reply into AreaItem objects after paserCode accepts the result code. The
 * areas field is read as a string and passed through RestfulUtils.JSONTokener before it is parsed
 * as a JSON array. Each element supplies id, name and telephoneCode.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.RestfulUtils;
import com.videogo.restful.bean.resp.AreaItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.videogo.restful.model.accountmgr
 */
public class GetAreaListResp extends BaseResponse {
    public static final String AREAS = "areas";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TELEPHONE_CODE = "telephoneCode";
    public GetAreaListResp() {
        // Unlike the other parsers in this package, the constructor does not set mobileStatKey, so
        // it stays at -1.
        super();
    }
    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        List<AreaItem> areaList = null;
        if (super.paserCode(response)) {
            JSONObject json = new JSONObject(response);
            // A missing areas field throws JSONException.
            String areas = json.getString(AREAS);
            
            // The result of RestfulUtils.JSONTokener must be text that parses as a JSON array;
            // otherwise the next line throws.
            areas = RestfulUtils.JSONTokener(areas);
            JSONArray areasObject = new JSONArray(areas);
            
            areaList = new ArrayList<AreaItem>();
            JSONObject areasItemObj = null;
            AreaItem areaItem = null;
            for (int i = 0; i < areasObject.length(); i++) {
                // Each element must be a JSON object, or getJSONObject throws and the whole parse
                // fails.
                areasItemObj = areasObject.getJSONObject(i);
                areaItem = new AreaItem();
                // A missing id becomes 0 and a missing telephone code becomes ""; the name is
                // trimmed, so " China " is stored as "China".
                areaItem.setId(areasItemObj.optInt(ID));
                areaItem.setName(areasItemObj.optString(NAME).trim());
                areaItem.setTelephoneCode(areasItemObj.optString(TELEPHONE_CODE));
                areaList.add(areaItem);
            }
        }
        return areaList;
    } 
}
