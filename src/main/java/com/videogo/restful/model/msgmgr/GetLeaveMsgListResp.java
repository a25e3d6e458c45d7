/*
 * Parses the leave-message list reply into a LeaveData holding the received and total counts and a
 * list of LeaveItem. Each item is filled field by field from the leaves array using the key
 * constants declared here. The list ends up in reverse of the server's order.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.resp.LeaveData;
import com.videogo.restful.bean.resp.LeaveItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取留言列表返回结果
public class GetLeaveMsgListResp extends BaseResponse {
	
	/**
	 * JSON keys read from the reply. The top-level ones are the two counts and leaves; the rest
	 * are read from each element of leaves.
	 */
	public final static String RECVCOUNT = "recvCount";
	public final static String TOTALCOUNT = "totalCount";
	public final static String LEAVES = "leaves";
	public final static String CONTENTTYPE = "contentType";
	public final static String CREATETIME = "createTime";
	public final static String DEVICENAME = "deviceName";
	public final static String DEVICESERIAL = "deviceSerial";
	public final static String DURATION = "duration";
	public final static String INTREV = "intRev";
	public final static String ISDEVICEDEL = "isDeviceDel";
	public final static String MESSAGEID = "messageId";
	public final static String MSGDIRECTION = "msgDirection";
	public final static String MSGPICURL = "msgPicUrl";
	public final static String CLOUDSERVERURL = "cloudServerUrl";
	public final static String SENDERNAME = "senderName";
	public final static String SENDERTYPE = "senderType";
	public final static String STATUS = "status";
	public final static String STRREV = "strRev";
	public final static String UPDATETIME = "updateTime";
	
	public GetLeaveMsgListResp()
    {
        super();
        mobileStatKey = 4408;
    }

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
		if(paserCode(reponse)){
			LeaveData leaveData = new LeaveData();
			JSONObject jsonObject = new JSONObject(reponse);
			leaveData.setRecvCount(jsonObject.optInt(RECVCOUNT));
			leaveData.setTotalCount(jsonObject.optInt(TOTALCOUNT));
			List<LeaveItem> leaveItems = new ArrayList<LeaveItem>();
			// Unlike the counts, leaves is required: getJSONArray throws JSONException when it is
			// missing or not an array.
			JSONArray jsonArray = jsonObject.getJSONArray(LEAVES);
			for (int i=0; i<jsonArray.length(); i++) {
				JSONObject leavesObj = jsonArray.getJSONObject(i);
				LeaveItem leaveItem = new LeaveItem();
				// Every field uses optInt or optString, so an absent key gives 0 or an empty
				// string instead of an exception.
				leaveItem.setContentType(leavesObj.optInt(CONTENTTYPE));
				leaveItem.setCreateTime(leavesObj.optString(CREATETIME));
				leaveItem.setDeviceName(leavesObj.optString(DEVICENAME));
				leaveItem.setDeviceSerial(leavesObj.optString(DEVICESERIAL));
				leaveItem.setDuration(leavesObj.optInt(DURATION));
				leaveItem.setIntRev(leavesObj.optInt(INTREV));
				leaveItem.setIsDeviceDel(leavesObj.optInt(ISDEVICEDEL));
				leaveItem.setMessageId(leavesObj.optString(MESSAGEID));
				leaveItem.setMsgDirection(leavesObj.optInt(MSGDIRECTION));
				leaveItem.setMsgPicUrl(leavesObj.optString(MSGPICURL));
				leaveItem.setCloudServerUrl(leavesObj.optString(CLOUDSERVERURL));
				leaveItem.setSenderName(leavesObj.optString(SENDERNAME));
				leaveItem.setSenderType(leavesObj.optInt(SENDERTYPE));
				leaveItem.setStatus(leavesObj.optInt(STATUS));
				leaveItem.setStrRev(leavesObj.optString(STRREV));
				leaveItem.setUpdateTime(leavesObj.optString(UPDATETIME));
				// Inserting each item at index 0 reverses the array order, so server items A, B, C
				// become the list C, B, A.
				leaveItems.add(0,leaveItem);
			}
			leaveData.setLeaveItems(leaveItems);
			return leaveData;
		}
		return null;
	}
}
