/*
 * Holds the details of one video as annotated fields with getters and setters: identifiers, text
 * fields, visibility type, play, comment and favour counts, a cover link and an address. The class
 * itself carries no @Serializable, unlike SquareCommentInfo, UpgradeData and VersionItem, though
 * every field does, each naming the key it pairs with.
 */
package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

public class VideoInfo {
    @Serializable(name = "videoId")
    private String videoId;
    @Serializable(name = "title")
    private String title;
    @Serializable(name = "memo")
    private String memo;
    /**
     * Tags and category are single Strings, and any splitting into separate values is left to
     * callers.
     */
    @Serializable(name = "tags")
    private String tags;
    @Serializable(name = "category")
    private String category;
    /**
     * publicType and the int counters below read 0 when never set, the same as a real zero.
     */
    @Serializable(name = "publicType")
    private int publicType;
    @Serializable(name = "statPlay")
    private int statPlay;
    @Serializable(name = "statComment")
    private int statComment;
    /**
     * The key is spelled statfavour with a lowercase f, unlike statPlay and statComment, and the
     * field and accessors follow that spelling.
     */
    @Serializable(name = "statfavour")
    private int statfavour;
    @Serializable(name = "videoCoverUrl")
    private String videoCoverUrl;
    @Serializable(name = "address")
    private String address;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getPublicType() {
        return publicType;
    }

    public void setPublicType(int publicType) {
        this.publicType = publicType;
    }

    public int getStatPlay() {
        return statPlay;
    }

    public void setStatPlay(int statPlay) {
        this.statPlay = statPlay;
    }

    public int getStatComment() {
        return statComment;
    }

    public void setStatComment(int statComment) {
        this.statComment = statComment;
    }

    public int getStatfavour() {
        return statfavour;
    }

    public void setStatfavour(int statfavour) {
        this.statfavour = statfavour;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
