/*
 * Parses the per-device leave-message reply into a LeavesMsgBySerialInfo with a total count and a
 * list of LeaveItem. Each element is mapped by GetSingleMsgResp.optLeaveItem. Unlike the general
 * leave list reply, a missing leaves array is tolerated and the server order is kept.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.resp.LeaveItem;
import com.videogo.restful.bean.resp.LeavesMsgBySerialInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取留言列表返回结果
public class GetLeavesBySerialResp extends BaseResponse {
	
	public final static String TOTALCOUNT = "totalCount";
	public final static String LEAVES = "leaves";
	
	public GetLeavesBySerialResp()
    {
        super();
        mobileStatKey = 4418;
    }

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
		LeavesMsgBySerialInfo leavesMsgBySerialInfo = null;
		if(paserCode(reponse)){
			leavesMsgBySerialInfo = new LeavesMsgBySerialInfo();
			JSONObject jsonObject = new JSONObject(reponse);

			// When the field is absent, optInt sets the total to 0.
			leavesMsgBySerialInfo.setTotalCount(jsonObject.optInt(TOTALCOUNT));//留言总数，此字段可能没有

			//留言数组可能不存在，用optJSONArray解析
			JSONArray jsonArray = jsonObject.optJSONArray(LEAVES);
			List<LeaveItem> leaveItemList = new ArrayList<LeaveItem>();
			if(jsonArray != null){
				for (int i=0; i<jsonArray.length(); i++) {
					JSONObject leavesObj = jsonArray.getJSONObject(i);
					// Mapping is delegated to optLeaveItem, shared with the single-message reply
					// parser, so changes there affect both.
					LeaveItem leaveItem = GetSingleMsgResp.optLeaveItem(leavesObj);
					if(leaveItem != null)
						leaveItemList.add(leaveItem);//解析结果为空时不添加
				}
			}
			leavesMsgBySerialInfo.setLeaveItemList(leaveItemList);
		}
		// Stays null unless paserCode succeeded.
		return leavesMsgBySerialInfo;
	}
	
}
