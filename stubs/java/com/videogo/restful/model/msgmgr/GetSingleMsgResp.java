// Stand-in for the cloud SDK's response model com.videogo.restful.model.msgmgr.GetSingleMsgResp, written after its sibling *Resp classes.
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.resp.LeaveItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSingleMsgResp extends BaseResponse {
    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        return paserCode(response) ? optLeaveItem(new JSONObject(response).optJSONObject("leave")) : null;
    }

    /** One leave message of a reply, keyed as in GetLeaveMsgListResp; null for a missing object. */
    public static LeaveItem optLeaveItem(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        LeaveItem item = new LeaveItem();
        item.setContentType(obj.optInt(GetLeaveMsgListResp.CONTENTTYPE));
        item.setCreateTime(obj.optString(GetLeaveMsgListResp.CREATETIME));
        item.setDeviceName(obj.optString(GetLeaveMsgListResp.DEVICENAME));
        item.setDeviceSerial(obj.optString(GetLeaveMsgListResp.DEVICESERIAL));
        item.setDuration(obj.optInt(GetLeaveMsgListResp.DURATION));
        item.setIntRev(obj.optInt(GetLeaveMsgListResp.INTREV));
        item.setIsDeviceDel(obj.optInt(GetLeaveMsgListResp.ISDEVICEDEL));
        item.setMessageId(obj.optString(GetLeaveMsgListResp.MESSAGEID));
        item.setMsgDirection(obj.optInt(GetLeaveMsgListResp.MSGDIRECTION));
        item.setMsgPicUrl(obj.optString(GetLeaveMsgListResp.MSGPICURL));
        item.setCloudServerUrl(obj.optString(GetLeaveMsgListResp.CLOUDSERVERURL));
        item.setSenderName(obj.optString(GetLeaveMsgListResp.SENDERNAME));
        item.setSenderType(obj.optInt(GetLeaveMsgListResp.SENDERTYPE));
        item.setStatus(obj.optInt(GetLeaveMsgListResp.STATUS));
        item.setStrRev(obj.optString(GetLeaveMsgListResp.STRREV));
        item.setUpdateTime(obj.optString(GetLeaveMsgListResp.UPDATETIME));
        return item;
    }
}
