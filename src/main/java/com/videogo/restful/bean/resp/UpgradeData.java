/*
 * Groups the result of an upgrade check: a list of per-device versions, FTP details, an integer
 * upgrade flag and the package to install. Each field is bound to a key through @Serializable.
 */
package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

import java.util.List;

@Serializable
public class UpgradeData {

    @Serializable(name = "deviceVersions")
    private List<VersionItem> VersionItems;
    @Serializable(name = "ftpInfo")
    private FtpInfo ftpinfo;
    /**
     * Stored as an int rather than a boolean, so callers compare it against a number. It reads 0
     * when unset.
     */
    @Serializable(name = "isNeedUpgrade")
    private int isNeedUpgrade;
    @Serializable(name = "upgradePacketInfo")
    private VersionItem UpgradePacketInfo;


    public List<VersionItem> getVersionItems() {
        return VersionItems;
    }

    /**
     * Assigns without this. because the parameter name differs from the capitalised field name in
     * case.
     */
    public void setVersionItems(List<VersionItem> versionItems) {
        VersionItems = versionItems;
    }

    public FtpInfo getFtpinfo() {
        return ftpinfo;
    }

    public void setFtpinfo(FtpInfo ftpinfo) {
        this.ftpinfo = ftpinfo;
    }

    public int getIsNeedUpgrade() {
        return isNeedUpgrade;
    }

    public void setIsNeedUpgrade(int isNeedUpgrade) {
        this.isNeedUpgrade = isNeedUpgrade;
    }

    public VersionItem getUpgradePacketInfo() {
        return UpgradePacketInfo;
    }

    public void setUpgradePacketInfo(VersionItem upgradePacketInfo) {
        UpgradePacketInfo = upgradePacketInfo;
    }
}
