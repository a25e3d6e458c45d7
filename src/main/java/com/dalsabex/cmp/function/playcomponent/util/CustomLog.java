/*
 * Logs numbered startup steps to the Android log, each with the milliseconds since the previous
 * step, or since init for the first step.
 */
package com.dalsabex.cmp.function.playcomponent.util;

import android.util.Log;

public class CustomLog {
	private static long time = 0;
	
	
	public static void init(){
		time = System.currentTimeMillis();
	}
	
	public static void i(int num ,String msg){
		Log.i("PlayComponent",  "start() PlayComponent STEP: " + num + "  TIME: "
				+ ( System.currentTimeMillis() - time )+ "   "+msg);
		time = System.currentTimeMillis();
	}
}
