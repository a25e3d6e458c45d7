// Stand-in for the cloud SDK's response model com.videogo.restful.model.msgmgr.GetMsgUnreadResp, written after its sibling *Resp classes.
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.resp.MsgCount;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMsgUnreadResp extends BaseResponse {
    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        if (!paserCode(response)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(response);
        MsgCount count = new MsgCount();
        count.setAlarmCount(jsonObject.optInt("alarmCount"));
        count.setLeaveCount(jsonObject.optInt("leaveCount"));
        count.setTotalCount(jsonObject.optInt("totalCount", count.getAlarmCount() + count.getLeaveCount()));
        return count;
    }
}
