package com.dalsabex.cmp.function.playcomponent.pc;

/**
 * 抓拍图像返回的数据类
 */
public class JpegData {

    public byte[] jpegBuffer = null;//图片数据
    /**
     * Valid byte count of jpegBuffer, kept apart from the array length.
     */
    public int jpegSize = 0;//图片数据长度

    public int picWidth = 0;//图片宽
    public int picHeight = 0;//图片高
}
