// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.CloudDeviceInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class CloudDeviceInfo {
    private int channelNo;
    private int cloudType;
    private int coverType;
    private String createTime;
    private int enable;
    private String expireDate;
    private String firstFileDate;
    private long id;
    private double lockedSize;
    private String ownerId;
    private String recordPlan;
    private String recordPlanDisplay;
    private String serial;
    private String serviceType;
    private int status;
    private int totalDays;
    private long totalSize;
    private String updateTime;
    private double usedSize;
    private String uuid;
    private int validDate;
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    public void setCoverType(int coverType) { this.coverType = coverType; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setEnable(int enable) { this.enable = enable; }
    public void setExpireDate(String expireDate) { this.expireDate = expireDate; }
    public void setFirstFileDate(String firstFileDate) { this.firstFileDate = firstFileDate; }
    public void setId(long id) { this.id = id; }
    public void setLockedSize(double lockedSize) { this.lockedSize = lockedSize; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public void setRecordPlan(String recordPlan) { this.recordPlan = recordPlan; }
    public void setRecordPlanDisplay(String recordPlanDisplay) { this.recordPlanDisplay = recordPlanDisplay; }
    public void setSerial(String serial) { this.serial = serial; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public void setStatus(int status) { this.status = status; }
    public void setTotalDays(int totalDays) { this.totalDays = totalDays; }
    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public void setUsedSize(double usedSize) { this.usedSize = usedSize; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setValidDate(int validDate) { this.validDate = validDate; }
}
