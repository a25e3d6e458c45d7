/*
 * Numeric codes for local channel types (digit 0, analog 1, zero 3) and for choosing the main or
 * sub stream (0 and 1).
 */
package com.dalsabex.cmp.function.playcomponent.util;

public class PCDeviceConstant {
	public static final int LOCAL_CHANNEL_TYPE_DIGIT = 0;
	public static final int LOCAL_CHANNEL_TYPE_ANALOG = 1;
	public static final int LOCAL_CHANNEL_TYPE_ZERO = 3;
		
	public static final int MAINSTREAM = 0;
	public static final int SUBSTREAM = 1;
}
