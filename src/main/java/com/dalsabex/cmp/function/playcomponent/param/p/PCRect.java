/*
 * Mutable pixel rectangle that setDisplayRegion copies field by field into the player library's
 * own rectangle type.
 */
package com.dalsabex.cmp.function.playcomponent.param.p;

/**
 * 播放组件使用的矩形区域（像素坐标）
 */
public class PCRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public PCRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
