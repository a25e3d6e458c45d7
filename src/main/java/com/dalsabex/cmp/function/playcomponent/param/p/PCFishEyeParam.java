package com.dalsabex.cmp.function.playcomponent.param.p;

/**
 * Every field initializer is replaced by the only constructor, so the defaults shown are never
 * seen by callers. No setter checks ranges or that left is below right and top below bottom.
 */
public class PCFishEyeParam {
    //已修正画面距离左边位置
    private float mLeft = 0.0f;

    //已修正画面距离顶部位置
    private float mTop = 0.0f;

    //已修正画面距离右边位置
    private float mRight = 1.0f;

    //已修正画面距离底部位置
    private float mBottom = 1.0f;

    //已修正画面旋转角度
    private float angle = 0.0f;

    //已修正画面缩放度
    private float zoom = 0.005f;

    //已修正画面PTZ-X
    private float PTZX = 0.6f;

    //已修正画面PTZ-Y
    private float PTZY = 0.5f;

    /**
     * 构造器
     * @param fLeft
     * @param fTop
     * @param fRight
     * @param fBottom
     * @param fAngle
     * @param fZoom
     * @param fPZTX
     * @param fPZTY
     */
    public PCFishEyeParam(float fLeft, float fTop, float fRight,
        float fBottom, float fAngle, float fZoom,
        float fPZTX, float fPZTY) {
        // Assigns the fields directly rather than through the setters, so a rule added to a setter
        // would not apply here.
        this.mLeft = fLeft;
        this.mTop = fTop;
        this.mRight = fRight;
        this.mBottom = fBottom;
        this.angle = fAngle;
        this.zoom = fZoom;
        this.PTZX = fPZTX;
        this.PTZY = fPZTY;
    }

    /**
     * @return the oLeft
     */
    public float getLeft() {
        return mLeft;
    }

    /**
     * @param oLeft the oLeft to set
     */
    public void setLeft(float oLeft) {
        this.mLeft = oLeft;
    }

    /**
     * @return the oTop
     */
    public float getTop() {
        return mTop;
    }

    /**
     * @param oTop the oTop to set
     */
    public void setTop(float oTop) {
        this.mTop = oTop;
    }

    /**
     * @return the oRight
     */
    public float getRight() {
        return mRight;
    }

    /**
     * @param oRight the oRight to set
     */
    public void setRight(float oRight) {
        this.mRight = oRight;
    }

    /**
     * @return the oBottom
     */
    public float getBottom() {
        return mBottom;
    }

    /**
     * @param oBottom the oBottom to set
     */
    public void setBottom(float oBottom) {
        this.mBottom = oBottom;
    }

    /**
     * @return the angle
     */
    public float getAngle() {
        return angle;
    }

    /**
     * @param angle the angle to set
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * @return the zoom
     */
    public float getZoom() {
        return zoom;
    }

    /**
     * @param zoom the zoom to set
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    /**
     * @return the pTZX
     */
    public float getPTZX() {
        return PTZX;
    }

    /**
     * @param pTZX the pTZX to set
     */
    public void setPTZX(float pTZX) {
        this.PTZX = pTZX;
    }

    /**
     * @return the pTZY
     */
    public float getPTZY() {
        return PTZY;
    }

    /**
     * @param pTZY the pTZY to set
     */
    public void setPTZY(float pTZY) {
        this.PTZY = pTZY;
    }
}
