/*
 * Parses a device-search reply into a SearchDevice bean. Once paserCode accepts the reply, ten
 * top-level fields are copied by key constant, integers through optInt and the rest through
 * optString, and the bean is returned. Otherwise the result is null.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.resp.SearchDevice;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBySerialResp extends BaseResponse
{
    
    public static final String AVAILABLECHANNELCOUNT = "availableChannelCount";
    
    public static final String DEFAULTPICPATH = "defaultPicPath";
    
    public static final String DISPLAYNAME = "displayName";
    
    /**
     * errorCode is read as a string from the body even after paserCode has accepted the reply, so
     * here it is stored as data and not acted on.
     */
    public static final String ERRORCODE = "errorCode";
    
    public static final String FULLSERIAL = "fullSerial";
    
    public static final String RELATEDDEVICECOUNT = "relatedDeviceCount";
    
    public static final String RELEASEVERSION = "releaseVersion";
    
    public static final String SUBSERIAL = "subSerial";
    
    public static final String SUPPORTWIFI = "supportWifi";
    
    public static final String MODEL = "model";
    
    public SearchBySerialResp()
    {
        mobileStatKey = 4200;
    }
    
    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException
    {
        if (paserCode(reponse))
        {
            JSONObject jsonObject = new JSONObject(reponse);
            SearchDevice searchDevice=new SearchDevice();
            // Absent keys do not cause failure: optInt gives 0 and optString gives an empty
            // string. A reply containing only fullSerial therefore yields 0 channels and empty
            // names.
            searchDevice.setAvailableChannelCount(jsonObject.optInt(AVAILABLECHANNELCOUNT));
            searchDevice.setDefaultPicPath(jsonObject.optString(DEFAULTPICPATH));
            searchDevice.setDisplayName(jsonObject.optString(DISPLAYNAME));
            searchDevice.setErrorCode(jsonObject.optString(ERRORCODE));
            searchDevice.setFullSerial(jsonObject.optString(FULLSERIAL));
            searchDevice.setRelatedDeviceCount(jsonObject.optInt(RELATEDDEVICECOUNT));
            searchDevice.setReleaseVersion(jsonObject.optString(RELEASEVERSION));
            searchDevice.setSubSerial(jsonObject.optString(SUBSERIAL));
            searchDevice.setSupportWifi(jsonObject.optInt(SUPPORTWIFI));
            searchDevice.setModel(jsonObject.optString(MODEL));
            return searchDevice;
        }
        else
        {
            return null;
        }
        
    }
    
}
