// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.LeavesMsgBySerialInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

import java.util.List;

public class LeavesMsgBySerialInfo {
    private List<LeaveItem> leaveItemList;
    private int totalCount;
    public List<LeaveItem> getLeaveItemList() { return leaveItemList; }
    public void setLeaveItemList(List<LeaveItem> leaveItemList) { this.leaveItemList = leaveItemList; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
}
