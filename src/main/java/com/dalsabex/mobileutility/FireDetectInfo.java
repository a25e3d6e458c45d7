package com.dalsabex.mobileutility;

/**
 * One fire point found in a thermal frame: the highest temperature and the box around it
 * (x, y, width, height as fractions of the frame).
 */
public class FireDetectInfo {

	private int mMaxTemp;
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;

	public FireDetectInfo(int maxTemp, float x, float y, float width, float height)
	{
		this.mMaxTemp = maxTemp;
		this.mX = x;
		this.mY = y;
		this.mWidth = width;
		this.mHeight = height;
	}

	public int getMaxTemp() {
		return mMaxTemp;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
