package com.dalsabex.mobileutility;

/**
 * A vertex of a thermal measuring region (see HeatImageInfo).
 */
public class Point {
}
