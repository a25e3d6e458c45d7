package com.dalsabex.cmp.function.playcomponent.param.p;

import com.dalsabex.mobileutility.FireDetectInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * @desc   : 火点
 */
public class LocalFireInfo implements Serializable {
    // 火点的最大温度
    private int mMaxTemp;

    // 火点的X坐标
    private float mX;

    // 火点的Y坐标
    private float mY;

    // 火点的宽度
    private float mWidth;

    // 火点的高度
    private float mHeight;

    /**
     * Stores the values as given, with no range or size checks.
     */
    public LocalFireInfo(int maxTemp, float x, float y, float width, float height) {
        this.mMaxTemp = maxTemp;
        this.mX = x;
        this.mY = y;
        this.mWidth = width;
        this.mHeight = height;
    }

    /**
     * Copies the five values out of fireDetectInfo, so later changes to either object do not
     * affect the other. A null argument throws NullPointerException.
     */
    public LocalFireInfo(FireDetectInfo fireDetectInfo) {
        this.mMaxTemp = fireDetectInfo.getMaxTemp();
        this.mX = fireDetectInfo.getX();
        this.mY = fireDetectInfo.getY();
        this.mWidth = fireDetectInfo.getWidth();
        this.mHeight = fireDetectInfo.getHeight();
    }

    /**
     * 获取火点的最大温度
     *
     * @return 火点的最大温度 int
     */
    public int getMaxTemp() {
        return mMaxTemp;
    }

    /**
     *
     * 获取火点的X坐标
     *
     * @return 火点的X坐标 float
     */
    public float getX() {
        return mX;
    }

    /**
     * 获取火点的Y坐标
     *
     * @return 火点的Y坐标 float
     */
    public float getY() {
        return mY;
    }

    /**
     * 获取火点的宽度
     *
     * @return 火点的宽度 float
     */
    public float getWidth() {
        return mWidth;
    }

    /**
     * 获取火点的高度
     *
     * @return 火点的高度 float
     */
    public float getHeight() {
        return mHeight;
    }

    /**
     * 转换 FireDetectInfo 数组为 LocalFireInfo 列表
     * @param fireDetectInfo
     * @return List<LocalFireInfo>
     */
    public static List<LocalFireInfo> switchToLocalFireinfos(FireDetectInfo[] fireDetectInfo) {
        // The result is never null. A null or empty array gives an empty list.
        List<LocalFireInfo> dstList = new ArrayList<LocalFireInfo>();
        LocalFireInfo tmpFireInfo = null;
        if (null == fireDetectInfo || fireDetectInfo.length <= 0) {
            return dstList;
        }
        // A null element in the array throws NullPointerException in the constructor.
        for (FireDetectInfo item : fireDetectInfo) {
            tmpFireInfo = new LocalFireInfo(item);
            dstList.add(tmpFireInfo);
        }
        return dstList;
    }

    /**
     * 转换 LocalFireInfo 列表为 FireDetectInfo 数组
     * @param fireInfoList
     * @return FireDetectInfo[], 列表为空时返回null
     */
    public static FireDetectInfo[] switchToFireInfos(List<LocalFireInfo> fireInfoList) {
        // Unlike switchToLocalFireinfos, a null or empty list gives null rather than an empty
        // array, so callers must check for null.
        FireDetectInfo[] detectInfoArr = null;
        if (null == fireInfoList || fireInfoList.isEmpty()) {
            return detectInfoArr;
        }
        // The array keeps the list order, one FireDetectInfo for each LocalFireInfo. A null list
        // element throws NullPointerException.
        detectInfoArr = new FireDetectInfo[fireInfoList.size()];
        for (int i = 0; i < fireInfoList.size(); i++) {
            detectInfoArr[i] = fireInfoList.get(i).switchToFireInfo();
        }
        return detectInfoArr;
    }

    /**
     * @return FireDetectInfo
     */
    private FireDetectInfo switchToFireInfo() {
        // Builds a new FireDetectInfo from the current field values each time it is called.
        FireDetectInfo fireDetectInfo = new FireDetectInfo(mMaxTemp, mX, mY, mWidth, mHeight);
        return fireDetectInfo;
    }

    /**
     * @param maxTemp the maxTemp to set
     */
    public void setMaxTemp(int maxTemp) {
        this.mMaxTemp = maxTemp;
    }

    /**
     * @param y the y to set
     */
    public void setY(float y) {
        this.mY = y;
    }

    /**
     * @param x the x to set
     */
    public void setX(float x) {
        this.mX = x;
    }

    /**
     * @param fWidth the Width to set
     */
    public void setWidth(float fWidth) {
        this.mWidth = fWidth;
    }

    /**
     * @param fHeight the Height to set
     */
    public void setHeight(float fHeight) {
        this.mHeight = fHeight;
    }
}
