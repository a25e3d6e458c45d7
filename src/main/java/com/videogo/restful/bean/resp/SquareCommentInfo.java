/*
 * Carries one comment as a set of annotated fields, each naming the key it pairs with, plus
 * getters and setters and no other logic. The replyRemark field has this same type, so a comment
 * can hold the comment it answers, and that one can hold another in turn.
 */
package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

@Serializable
public class SquareCommentInfo {
    /**
     * The comment id is a String while squareId is an int, so the two are not interchangeable.
     */
    @Serializable(name = "id")
    private String id;
    @Serializable(name = "squareId")
    private int squareId;
    @Serializable(name = "remarkFrom")
    private String remarkFrom;
    @Serializable(name = "content")
    private String content;
    @Serializable(name = "gmtCreate")
    private String gmtCreate;
    @Serializable(name = "avatarPath")
    private String avatarPath;
    /**
     * Null until set. Code that walks a reply chain should stop at the first null, because nothing
     * here limits how deep the chain goes.
     */
    @Serializable(name = "replyRemark")
    private SquareCommentInfo replyRemark;
    /**
     * picUrl and tinyPicUrl are separate fields with their own keys, and neither is derived from
     * the other.
     */
    @Serializable(name = "picUrl")
    private String picUrl;
    @Serializable(name = "tinyPicUrl")
    private String tinyPicUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSquareId() {
        return squareId;
    }

    public void setSquareId(int squareId) {
        this.squareId = squareId;
    }

    public String getRemarkFrom() {
        return remarkFrom;
    }

    public void setRemarkFrom(String remarkFrom) {
        this.remarkFrom = remarkFrom;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public SquareCommentInfo getReplyRemark() {
        return replyRemark;
    }

    public void setReplyRemark(SquareCommentInfo replyRemark) {
        this.replyRemark = replyRemark;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTinyPicUrl() {
        return tinyPicUrl;
    }

    public void setTinyPicUrl(String tinyPicUrl) {
        this.tinyPicUrl = tinyPicUrl;
    }
}
