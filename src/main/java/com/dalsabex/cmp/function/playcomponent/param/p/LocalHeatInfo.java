package com.dalsabex.cmp.function.playcomponent.param.p;

import com.dalsabex.mobileutility.HeatImageInfo;
import com.dalsabex.mobileutility.Point;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * @desc   : 热成像规则
 */
public class LocalHeatInfo implements Serializable {
    // 预规则告警
    public static final int IFR_PRE_ALARM = 0;

    // 规则告警
    public static final int IFR_ALARM     = 1;

    // 区域类型BOX
    public static final int IFR_REGION_BOX     = 1;

    // 区域类型Line
    public static final int IFR_REGION_LINE    = 2;

    // 区域类型Point
    public static final int IFR_REGION_POINT   = 3;

    //摄氏
    public static final int IFR_TEMP_CENTIGRADE = 0;

    // 华氏
    public static final int IFR_TEMP_FAHRENHEIT = 1;

    //开尔文
    public static final int IFR_TEMP_KELVIN     = 2;

    // 热成像区域ID
    private int mRegionId;

    // 热成像区域的点
    private Point[] mPointArray;

    // 温度的单位
    private int mTempUnit;

    // 预规则告警/规则告警
    private int mAlarmColor;

    // 区域类型
    private int mRegionType;

    // 参考温度
    private float mIdTmp;

    // 最高温度
    private float mHighestTmp;

    // 最低温度
    private float mLowestTmp;

    // 平均温度
    private float mAverageTmp;

    // 温差
    private float mTmpDistance;

    /**
     * Keeps the pointArray reference as given. Changes the caller makes to that array later are
     * visible through getPointArray.
     */
    public LocalHeatInfo(int nRegionId, Point[] pointArray, int iTempUnit, int alarmColor, int nRegionType, float idTmp, float highestTmp, float lowestTmp, float fAverageTmp, float tmpDistance) {
        this.mRegionId = nRegionId;
        this.mPointArray = pointArray;
        this.mTempUnit = iTempUnit;
        this.mAlarmColor = alarmColor;
        this.mRegionType = nRegionType;
        this.mIdTmp = idTmp;
        this.mHighestTmp = highestTmp;
        this.mLowestTmp = lowestTmp;
        this.mAverageTmp = fAverageTmp;
        this.mTmpDistance = tmpDistance;
    }

    /**
     * Stores whatever array heatImageInfo.getPointArray() returns, without copying it here. A null
     * argument throws NullPointerException.
     */
    public LocalHeatInfo(HeatImageInfo heatImageInfo) {
        this.mRegionId = heatImageInfo.getRegionId();
        this.mPointArray = heatImageInfo.getPointArray();
        this.mTempUnit = heatImageInfo.getTempUnit();
        this.mAlarmColor = heatImageInfo.getAlarmColor();
        this.mRegionType = heatImageInfo.getRegionType();
        this.mIdTmp = heatImageInfo.getIdTmp();
        this.mHighestTmp = heatImageInfo.getHighestTmp();
        this.mLowestTmp = heatImageInfo.getLowestTmp();
        this.mAverageTmp = heatImageInfo.getAverageTmp();
        this.mTmpDistance = heatImageInfo.getTmpDistance();
    }

    /**
     * 获取热成像区域ID
     *
     * @return 热成像区域ID int
     */
    public int getRegionId() {
        return mRegionId;
    }

    /**
     * 获取热成像区域的点
     *
     * @return 热成像区域的点 Point[]
     */
    public Point[] getPointArray() {
        // Returns the stored array itself, so changing its elements changes this object.
        return mPointArray;
    }

    /**
     * 获取温度的单位
     *
     * @return 温度的单位 int
     */
    public int getTempUnit() {
        return mTempUnit;
    }

    /**
     * 获取预规则告警/规则告警
     *
     * @return 预规则告警/规则告警 int
     */
    public int getAlarmColor() {
        return mAlarmColor;
    }

    /**
     * 获取区域类型
     *
     * @return 区域类型 int
     */
    public int getRegionType() {
        return mRegionType;
    }

    /**
     * 获取参考温度
     *
     * @return 参考温度 float
     */
    public float getIdTmp() {
        return mIdTmp;
    }

    /**
     * 获取最高温度
     *
     * @return 最高温度 float
     */
    public float getHighestTmp() {
        return mHighestTmp;
    }

    /**
     * 获取最低温度
     *
     * @return 最低温度 float
     */
    public float getLowestTmp() {
        return mLowestTmp;
    }

    /**
     * 获取平均温度
     *
     * @return 平均温度 float
     */
    public float getAverageTmp() {
        return mAverageTmp;
    }

    /**
     * 获取温差
     *
     * @return 温差 float
     */
    public float getTmpDistance() {
        return mTmpDistance;
    }

    /**
     * @param mRegionId the mRegionId to set
     */
    public void setRegionId(char mRegionId) {
        // The char argument is widened to int, so region ids outside 0 to 65535 cannot be set
        // through this method.
        this.mRegionId = mRegionId;
    }

    /**
     * @param mPointArray the mPointArray to set
     */
    public void setPointArray(Point[] mPointArray) {
        this.mPointArray = mPointArray;
    }

    /**
     * @param mAlarmColor the mAlarmColor to set
     */
    public void setAlarmColor(int mAlarmColor) {
        this.mAlarmColor = mAlarmColor;
    }

    /**
     * @param mRegionType the mRegionType to set
     */
    public void setRegionType(int mRegionType) {
        this.mRegionType = mRegionType;
    }

    /**
     * @param fAverageTmp the fAverageTmp to set
     */
    public void setAverageTmp(float fAverageTmp) {
        this.mAverageTmp = fAverageTmp;
    }

    /**
     * @param mIdTmp the mIdTmp to set
     */
    public void setIdTmp(float mIdTmp) {
        this.mIdTmp = mIdTmp;
    }

    /**
     * @param mHighestTmp the mHighestTmp to set
     */
    public void setHighestTmp(float mHighestTmp) {
        this.mHighestTmp = mHighestTmp;
    }

    /**
     * @param mLowestTmp the mLowestTmp to set
     */
    public void setLowestTmp(float mLowestTmp) {
        this.mLowestTmp = mLowestTmp;
    }

    /**
     * @param tmpDistance the tmpDistance to set
     */
    public void setTmpDistance(float tmpDistance) {
        this.mTmpDistance = tmpDistance;
    }

    /**
     * 转换 HeatImageInfo 数组为 LocalHeatInfo 列表
     * @param heatImageInfos
     * @return  List<LocalHeatInfo>
     */
    public static List<LocalHeatInfo>  switchToLocalHeatImageInfos(HeatImageInfo[] heatImageInfos) {
        List<LocalHeatInfo> dstList = new ArrayList<LocalHeatInfo>();
        LocalHeatInfo tmpHeatImageInfo = null;
        // The result is never null. A null or empty array gives an empty list.
        if (null == heatImageInfos || heatImageInfos.length <= 0)
            return dstList;
        // The list keeps the array order. A null element throws NullPointerException in the
        // constructor.
        for (HeatImageInfo item : heatImageInfos) {
            tmpHeatImageInfo = new LocalHeatInfo(item);
            dstList.add(tmpHeatImageInfo);
        }
        return dstList;
    }
}
