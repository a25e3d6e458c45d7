/*
 * Parameter bean for posting a comment on a shared item. It carries the square id, an optional
 * reply id, the text and an optional image File, each annotated for the request, together with the
 * common BaseInfo fields.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

import java.io.File;

/**
 * 保存分享评论的参数bean。<br>
 * 其中：<br>
 * {@link #squareId}分享编号；<br>
 * {@link #content}评论内容；<br>
 * {@link #replyId}回复ID，回复评论时传；<br>
 * {@link #Filedata}评论图片，评论没有图片传空，有图片时传文件；<br>
 */
public class SaveSquareComment extends BaseInfo {
    /** 分享编号 */
    @HttpParam(name = "squareId")
    private int squareId;
    /** 回复id */
    @HttpParam(name = "replyId")
    private String replyId;
    /** 评论内容 */
    @HttpParam(name = "content")
    private String content;
    /** 评论图片 */
    @HttpParam(name = "Filedata")
    private File Filedata;

    public int getSquareId() {
        return squareId;
    }

    /**
     * squareId is a primitive int, so an unset bean holds 0 rather than null.
     */
    public void setSquareId(int squareId) {
        this.squareId = squareId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public File getFiledata() {
        return Filedata;
    }

    /**
     * The File reference is kept as given; this bean never opens or checks it.
     */
    public void setFiledata(File filedata) {
        Filedata = filedata;
    }
}
