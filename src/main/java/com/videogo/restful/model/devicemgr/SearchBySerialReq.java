/*
 * Builds parameters for the search-by-serial request: the public parameters, then the serial under
 * "deviceSerialNo" from a SearchInfo argument.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SearchInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchBySerialReq extends BaseRequest
{
    
    public static final String URL = "/api/device/search";
    
    public static final String DEVICESERIAL = "deviceSerialNo";
    
    private SearchInfo searchInfo;
    
    @Override
    public List<NameValuePair> buidParams(BaseInfo info)
    {
        // 加入公共的参数
        addPublicParams(info);
        if (info instanceof SearchInfo)
        {
            // The argument is kept in a field, so this request still references it after the call.
            searchInfo = (SearchInfo)info;
            nvps.add(new BasicNameValuePair(DEVICESERIAL, searchInfo.getDeviceSerial()));
        }
        else
        {
            // A non-SearchInfo argument yields null.
            return null;
        }
        return nvps;
    }
    
}
