/*
 * Builds the query parameters for the request at URL from a SearchCloudHasDateTime bean, turning
 * its device serial, channel number, file type and search date into four name-value pairs.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SearchCloudHasDateTime;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchCloudHasDateTimeReq extends BaseRequest {
    /**
     * Holds the bean from the latest matching buidParams call and is overwritten on each such
     * call.
     */
    private SearchCloudHasDateTime searchCloudHasDateTime;

    public static final String URL = "/api/cloud/hasDateTime/search";

    public static final String DEVICESERIAL = "deviceSerial";

    public static final String CHANNELNO = "channelNo";

    public static final String FILETYPE = "fileType";

    public static final String SEARCHDATE = "searchDate";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        // Runs before the type check, so it is called even when the method goes on to return null.
        addPublicParams(baseInfo);
        if (baseInfo instanceof SearchCloudHasDateTime) {
            searchCloudHasDateTime = (SearchCloudHasDateTime) baseInfo;
            nvps.add(new BasicNameValuePair(DEVICESERIAL, searchCloudHasDateTime.getDeviceSerial()));
            // Channel number and file type are appended to an empty string to turn them into text,
            // while serial and date are passed as they are.
            nvps.add(new BasicNameValuePair(CHANNELNO, searchCloudHasDateTime.getChannelNo() + ""));
            nvps.add(new BasicNameValuePair(FILETYPE, searchCloudHasDateTime.getFileType() + ""));
            nvps.add(new BasicNameValuePair(SEARCHDATE, searchCloudHasDateTime.getSearchDate()));
        } else {
            return null;
        }
        return nvps;
    }
}
