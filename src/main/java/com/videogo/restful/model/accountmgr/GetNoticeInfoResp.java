/*
 * Parses the notice reply into NoticeInfo objects after paserCode accepts the result code. It
 * reads each element of the notices array and sets mobileStatKey to 4104 on construction.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.alarm.NoticeInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取通知信息回复类
 * @Package com.videogo.restful.model.accountmgr
 */
public class GetNoticeInfoResp extends BaseResponse {
    private static final String NOTICES = "notices";
    private static final String INFOTYPE = "infoType";
    private static final String INFOCONTANT = "infoContant";
    private static final String URL1 = "url1";
    private static final String URL2 = "url2";
    public GetNoticeInfoResp() {
        super();
        mobileStatKey = 4104;
    }
    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        List<NoticeInfo> noticeList = null;
        // paserCode throws on failure, so a normal return always gives a list, which is empty when
        // notices is [].
        if (super.paserCode(response)) {
            JSONObject json = new JSONObject(response);
            // A missing notices field throws JSONException.
            JSONArray noticeArray = json.getJSONArray(NOTICES);
            noticeList = new ArrayList<NoticeInfo>();
            JSONObject noticeItemObj = null;
            NoticeInfo noticeItem = null;
            for (int i = 0; i < noticeArray.length(); i++) {
                // Each element must be a JSON object, or the whole parse fails.
                noticeItemObj = noticeArray.getJSONObject(i);
                noticeItem = new NoticeInfo();
                // Every notice from this reply gets notify type 4, whatever the element holds.
                noticeItem.setNotifyType(4);
                // A missing infoType becomes 0, and missing text fields become "".
                noticeItem.setInfoType(noticeItemObj.optInt(INFOTYPE));
                noticeItem.setInfoContant(noticeItemObj.optString(INFOCONTANT));
                noticeItem.setUrl1(noticeItemObj.optString(URL1));
                noticeItem.setUrl2(noticeItemObj.optString(URL2));
                noticeList.add(noticeItem);
            }
        }
        return noticeList;
    }
}
