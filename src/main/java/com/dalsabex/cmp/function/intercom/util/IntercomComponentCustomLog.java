/*
 * Static logging facade that forwards every call to LogUtil. Error, warning and info messages
 * always pass through, while debug and verbose messages are dropped when the debug switch is off.
 */
package com.dalsabex.cmp.function.intercom.util;

import android.util.Log;

import com.dalsabex.cmp.function.utils.LogUtil;

/**
 * Log 日志
 */
public class IntercomComponentCustomLog {

    private static final String TAG = "IntercomComponentCustomLog";
    /**
     * Shared by all callers and true by default, so debug and verbose output appears until
     * setDebugStatus(false) is called.
     */
    private static boolean mIsDebug = true;

    public static void setDebugStatus(boolean isDebug) {
        mIsDebug = isDebug;
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogUtil.w(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (mIsDebug) LogUtil.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (mIsDebug) LogUtil.v(tag, msg);
    }

    /**
     * The stack trace is appended after a newline so that the message and the trace go out as one
     * log entry.
     */
    public static void w(String tag, String msg, Throwable ex) {
        LogUtil.w(tag, msg + "\n" + Log.getStackTraceString(ex));
    }

    public static void w(Exception e) {
        LogUtil.w("Intercom Component", e);
    }

}
