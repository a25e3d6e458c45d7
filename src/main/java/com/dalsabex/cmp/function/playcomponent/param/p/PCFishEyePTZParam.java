package com.dalsabex.cmp.function.playcomponent.param.p;

/**
 * Holds a PTZ X/Y pair. Neither value is range-checked.
 */
public class PCFishEyePTZParam {
    // PTZ - X
    private float mPTZX  = 0.0f;

    // PTZ -Y
    private float mPTZY  = 0.0f;

    /**
     * 构造器
     * @param fPTZX
     * @param fPTZY
     */
    public PCFishEyePTZParam(float fPTZX, float fPTZY) {
        // Goes through the setters, so any check added to a setter also applies to values passed
        // to the constructor.
        setPTZX(fPTZX);
        setPTZY(fPTZY);
    }

    /**
     * 获取 PTZ -Y
     * @return PTZ -Y float
     */
    public float getPTZY() {
        return mPTZY;
    }

    /**
     * 设置 PTZ -Y
     * @param pTZY
     */
    public void setPTZY(float pTZY) {
        this.mPTZY = pTZY;
    }

    /**
     * 获取 PTZ - X
     * @return PTZ - X float
     */
    public float getPTZX() {
        return mPTZX;
    }

    /**
     * 设置 PTZ - X
     * @param pTZX
     */
    public void setPTZX(float pTZX) {
        this.mPTZX = pTZX;
    }
}
