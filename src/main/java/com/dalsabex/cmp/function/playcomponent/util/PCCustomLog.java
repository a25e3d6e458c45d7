/*
 * Routes play-component logging through LogUtil and keeps three static switches: debug,
 * data-buffer printing, and writing app logs to the sdcard. CustomLogWriterToSD checks the sdcard
 * switch before it touches any file.
 */
package com.dalsabex.cmp.function.playcomponent.util;

import android.util.Log;

import com.dalsabex.cmp.function.utils.LogUtil;

public class PCCustomLog {
	public static final String TAG = "PCCustomLog";
	private static boolean mIsDebug = true;
	private static boolean mIsPrintDataBuf = false;
	private static boolean mIsPrintAppLogToSdcard = false;
	/**
	 * mIsDebug is read only in w(Throwable), so it gates just the extra Android log call there;
	 * the LogUtil call happens either way.
	 */
	public static void setDebugStatus( boolean flag ) {
		mIsDebug = flag;
	}

	public static boolean isPrintDataBuf() {
		return mIsPrintDataBuf;
	}


	public static void setPrintDataBufStatus(boolean isPrint) {
		mIsPrintDataBuf = isPrint;
	}

	public static boolean isPrintAppLoToSdcard() {
		return mIsPrintAppLogToSdcard;
	}

	/**
	 * 把日志作为文本写到sdcard
	 * @param isPrint
	 */
	public static void setPrintAppLogToSdcard(boolean isPrint) {
		mIsPrintAppLogToSdcard = isPrint;
	}

	public static void e(String TAG,String msg){
		LogUtil.e(TAG, msg);
	}
	public static void w(String TAG,String msg){
		LogUtil.w(TAG, msg);
	}
	public static void i(String TAG,String msg){
		LogUtil.i(TAG, msg);
	}
	public static void d(String TAG,String msg){
		LogUtil.d(TAG, msg);
	}
	public static void v(String TAG,String msg){
		LogUtil.v(TAG, msg);
	}
	public static void w(String TAG,String msg,Throwable e){
		// The stack trace is folded into the message text after a line break.
		LogUtil.w(TAG, msg + "\n" + Log.getStackTraceString(e));
	}
	public static void w(Throwable e){
		if(mIsDebug){
				Log.w("4500","Play Component",e);
		}
		LogUtil.w("Play component", e);
	}

}
