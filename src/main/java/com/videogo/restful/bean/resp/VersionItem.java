/*
 * Describes one firmware version entry: model, checksum, download link, version string and
 * description, plus a second checksum, link and version under the interim keys, a size, a
 * version17 string and a gray flag. Each field is bound to a key through @Serializable and exposed
 * through plain getters and setters. UpgradeData uses this type both for its version list and for
 * its upgrade package.
 */
package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

@Serializable
public class VersionItem {

    @Serializable(name = "model")
    private String model;
    @Serializable(name = "md5")
    private String md5;
    @Serializable(name = "url")
    private String url;
    @Serializable(name = "version")
    private String version;
    /**
     * The interim fields mirror md5, url and version one for one. They are set and read
     * independently, so nothing here keeps the two sets consistent.
     */
    @Serializable(name = "interimMd5")
    private String interimMd5;
    @Serializable(name = "interimUrl")
    private String interimUrl;
    @Serializable(name = "interimVersion")
    private String interimVersion;
    @Serializable(name = "desc")
    private String desc;
    @Serializable(name = "size")
    private int size;
    @Serializable(name = "version17")
    private String version17;
    @Serializable(name = "isGray")
    private boolean isGray;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInterimMd5() {
        return interimMd5;
    }

    public void setInterimMd5(String interimMd5) {
        this.interimMd5 = interimMd5;
    }

    public String getInterimUrl() {
        return interimUrl;
    }

    public void setInterimUrl(String interimUrl) {
        this.interimUrl = interimUrl;
    }

    public String getInterimVersion() {
        return interimVersion;
    }

    public void setInterimVersion(String interimVersion) {
        this.interimVersion = interimVersion;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getVersion17() {
        return version17;
    }

    public void setVersion17(String version17) {
        this.version17 = version17;
    }

    /**
     * The getter and setter follow the JavaBeans boolean form, so the property reads as gray while
     * the annotated key stays isGray.
     */
    public boolean isGray() {
        return isGray;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }
}
