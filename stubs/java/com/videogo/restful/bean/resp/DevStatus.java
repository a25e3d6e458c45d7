// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.DevStatus, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class DevStatus {
    private int defence;
    private int diskStatus;
    private int onlineStatus;
    private int privateStatus;
    private int upgradeProgress;
    private int upgradeStatus;
    public int getDefence() { return defence; }
    public void setDefence(int defence) { this.defence = defence; }
    public int getDiskStatus() { return diskStatus; }
    public void setDiskStatus(int diskStatus) { this.diskStatus = diskStatus; }
    public int getOnlineStatus() { return onlineStatus; }
    public void setOnlineStatus(int onlineStatus) { this.onlineStatus = onlineStatus; }
    public int getPrivateStatus() { return privateStatus; }
    public void setPrivateStatus(int privateStatus) { this.privateStatus = privateStatus; }
    public int getUpgradeProgress() { return upgradeProgress; }
    public void setUpgradeProgress(int upgradeProgress) { this.upgradeProgress = upgradeProgress; }
    public int getUpgradeStatus() { return upgradeStatus; }
    public void setUpgradeStatus(int upgradeStatus) { this.upgradeStatus = upgradeStatus; }
}
