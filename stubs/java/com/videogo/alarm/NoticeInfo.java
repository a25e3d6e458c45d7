// Stand-in for the cloud SDK's data bean com.videogo.alarm.NoticeInfo, written from the shipped SDK sources that use it.
package com.videogo.alarm;

public class NoticeInfo {
    private String infoContant;
    private int infoType;
    private int notifyType;
    private String url1;
    private String url2;
    public void setInfoContant(String infoContant) { this.infoContant = infoContant; }
    public void setInfoType(int infoType) { this.infoType = infoType; }
    public void setNotifyType(int notifyType) { this.notifyType = notifyType; }
    public void setUrl1(String url1) { this.url1 = url1; }
    public void setUrl2(String url2) { this.url2 = url2; }
}
