/*
 * Holds the description of one cloud-stored file as thirteen plain fields with getters and
 * setters, and can duplicate itself with copy(). The times are kept as strings exactly as given,
 * and the size is a long. None of the fields carries a @Serializable name.
 */
package com.videogo.restful.bean.resp;

/**
 * 描述: 云存储文件<br>
 */
public class CloudFile {
    private String fileId;
    private String serial;
    private int channelNo;
    private int fileType;
    private String fileName;
    /**
     * startTime, stopTime and createTime are strings that are neither parsed nor checked for order
     * here; any comparison between them is left to the callers.
     */
    private String startTime;
    private String stopTime;
    /**
     * A long, so a size above the int limit of 2,147,483,647 is held without overflow; an unset
     * size reads as 0.
     */
    private long fileSize;
    private String createTime;
    private int cloudType;
    private String keyChecksum;
    private String coverPic;
    private String downLoadPath;

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getKeyChecksum() {
        return keyChecksum;
    }

    public void setKeyChecksum(String keyChecksum) {
        this.keyChecksum = keyChecksum;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    /**
     * Makes a shallow copy: a new CloudFile gets every one of the thirteen fields through its
     * setters. The String fields share references with the source, which does no harm because
     * String is immutable, and reassigning a field on either object afterwards leaves the other
     * unchanged. A field added to this class is not copied unless a line for it is added here.
     */
    public CloudFile copy() {
        CloudFile cloudFile = new CloudFile();
        cloudFile.setFileId(this.getFileId());
        cloudFile.setSerial(this.getSerial());
        cloudFile.setChannelNo(this.getChannelNo());
        cloudFile.setFileType(this.getFileType());
        cloudFile.setFileName(this.getFileName());
        cloudFile.setStartTime(this.getStartTime());
        cloudFile.setStopTime(this.getStopTime());
        cloudFile.setFileSize(this.getFileSize());
        cloudFile.setCreateTime(this.getCreateTime());
        cloudFile.setCloudType(this.getCloudType());
        cloudFile.setKeyChecksum(this.getKeyChecksum());
        cloudFile.setCoverPic(this.getCoverPic());
        cloudFile.setDownLoadPath(this.getDownLoadPath());
        return cloudFile;
    }
}
