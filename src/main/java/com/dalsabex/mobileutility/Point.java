package com.dalsabex.mobileutility;

/**
 * A vertex of a thermal measuring region (see HeatImageInfo).
 */
public class Point {

	public float x;
	public float y;

	public Point(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
