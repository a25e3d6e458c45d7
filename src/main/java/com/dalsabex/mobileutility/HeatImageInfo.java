/*
 * Holds one region's temperature readings as a plain record: the constructor copies its ten
 * arguments into fields in the order given, and each getter returns one field unchanged. The
 * fields are public and not final, so callers can read or overwrite them directly as well as
 * through the getters. Nothing checks the values, for example that the lowest reading is not above
 * the highest or that the point array is non-null.
 */
package com.dalsabex.mobileutility;

public class HeatImageInfo {
	public int mRegionId;
	public Point[] mPointArray;
	public int mTempUnit;
	public int mAlarmColor;
	public int mRegionType;
	public float mIdTmp;
	public float mHighestTmp;
	public float mLowestTmp;
	public float mAverageTmp;
	public float mTmpDistance;
	
	public HeatImageInfo(int regionId, Point[] point, int tempUnit, int alarmColor, int regionType, float idTmp, float highestTmp, float lowestTmp, float averageTmp, float tmpDistance)
	{
		mRegionId = regionId;
		// The array reference is stored as given, not copied, so later writes into the caller's
		// array show through this object.
		mPointArray = point;
		mTempUnit = tempUnit;
		mAlarmColor = alarmColor;
		mRegionType = regionType;
		mIdTmp = idTmp;
		mHighestTmp = highestTmp;
		mLowestTmp = lowestTmp;
		mAverageTmp = averageTmp;
		mTmpDistance = tmpDistance;
	}


    /**
     * @return the mRegionId
     */
    public int getRegionId() {
        return mRegionId;
    }


    /**
     * @return the mPointArray
     */
    public Point[] getPointArray() {
        // Returns the same array object the constructor stored, so writing into it changes this
        // record for every holder.
        return mPointArray;
    }


    /**
     * @return the mTempUnit
     */
    public int getTempUnit() {
        return mTempUnit;
    }


    /**
     * @return the mAlarmColor
     */
    public int getAlarmColor() {
        return mAlarmColor;
    }


    /**
     * @return the mRegionType
     */
    public int getRegionType() {
        return mRegionType;
    }


    /**
     * @return the mIdTmp
     */
    public float getIdTmp() {
        return mIdTmp;
    }


    /**
     * @return the mHighestTmp
     */
    public float getHighestTmp() {
        return mHighestTmp;
    }


    /**
     * @return the mLowestTmp
     */
    public float getLowestTmp() {
        return mLowestTmp;
    }


    /**
     * @return the mAverageTmp
     */
    public float getAverageTmp() {
        return mAverageTmp;
    }


    /**
     * @return the mTmpDistance
     */
    public float getTmpDistance() {
        return mTmpDistance;
    }
}
