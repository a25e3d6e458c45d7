/*
 * Wraps android.util.Log with a global minimum level and an optional call-site suffix. Each level
 * method compares the shared LOG_LEVEL with its own constant before building a message. getMessage
 * prefixes " >>> " and, when location display is on, appends the caller's class, method, file and
 * line. The single-argument methods also take the tag from the caller's file name. Both settings
 * are static and apply to every caller.
 */
package com.dalsabex.cmp.function.utils;

import android.util.Log;

/**
 * 类名：LogUtil
 * 说明：日志工具类
 */

public class LogUtil {


    /**
     * 构造函数
     */
    private LogUtil() {
        /** Prevent instantiation */
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    /**
     * Levels rise with severity, and a message is written when LOG_LEVEL is at or below its level,
     * so setLogLevel(WARN) lets w and e through and drops v, d and i.
     */
    public static final int VERBOSE = 1;

    public static final int DEBUG = 2;

    public static final int INFO = 3;

    public static final int WARN = 4;

    public static final int ERROR = 5;

    public static final int CLOSE = 6;

    /**
     * Starts at CLOSE, above every message level, so nothing is logged until setLogLevel lowers
     * it.
     */
    private static int LOG_LEVEL = CLOSE;

    /**是否显示log日志生成的位置，方便跳转查看干什么用的*/
    private static boolean IS_SHOW_LOG_LOCATION = false;

    /**
     * 设置log的输出级别
     * @param level
     */
    public static void setLogLevel(int level) {
        LOG_LEVEL = level;
    }

    /**
     * 设置是否显示log输出的位置
     * @param isShow
     */
    public static void isShowLogLocation(boolean isShow) {
        IS_SHOW_LOG_LOCATION = isShow;
    }

    public static void v(String tag, String msg) {
        if (LOG_LEVEL <= VERBOSE) {
            Log.v(tag, getMessage(msg,IS_SHOW_LOG_LOCATION));
        }
    }

    public static void v(String msg) {
        if (LOG_LEVEL <= VERBOSE) {
            Log.v(getClassName(), getMessage(msg,IS_SHOW_LOG_LOCATION));
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_LEVEL <= DEBUG) {
            Log.d(tag, getMessage(msg,IS_SHOW_LOG_LOCATION));
        }
    }

    public static void d(String msg) {
        if (LOG_LEVEL <= DEBUG) {
            Log.d(getClassName(), getMessage(msg,IS_SHOW_LOG_LOCATION));
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_LEVEL <= INFO) {
            Log.i(tag, getMessage(msg,IS_SHOW_LOG_LOCATION));
        }
    }

    public static void i(String msg) {
        if (LOG_LEVEL <= INFO) {
            Log.i(getClassName(), getMessage(msg,IS_SHOW_LOG_LOCATION));
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_LEVEL <= WARN) {
            Log.w(tag, getMessage(msg,IS_SHOW_LOG_LOCATION));
        }
    }

    public static void w(String msg) {
        if (LOG_LEVEL <= WARN) {
            Log.w(getClassName(), getMessage(msg,IS_SHOW_LOG_LOCATION));
        }
    }

    public static void w(String msg, Throwable throwable) {
        if (LOG_LEVEL <= WARN) {
            Log.w(getClassName(), getMessage(msg,IS_SHOW_LOG_LOCATION), throwable);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_LEVEL <= ERROR) {
            Log.e(tag, getMessage(msg,IS_SHOW_LOG_LOCATION));
        }
    }

    public static void e(String msg) {
        if (LOG_LEVEL <= ERROR) {
            Log.e(getClassName(), getMessage(msg,IS_SHOW_LOG_LOCATION));
        }
    }

    /**
     * 获取调用打印函数的类名
     * @return
     */
    private static String getClassName() {
        // Fixed tag used when location display is off.
        String result = "Build 1";
        if (IS_SHOW_LOG_LOCATION){
            // Index 2 is the caller of the logging method: 0 is getClassName and 1 is v, d, i, w
            // or e.
            StackTraceElement thisMethodStack = (new Exception()).getStackTrace()[2];
            //此处注意如果要是文件嵌套使用标签的话，这个地方要修改
            String className = thisMethodStack.getFileName();
            // The tag is the caller's file name without its extension, so "MainActivity.java"
            // gives "MainActivity".
            result = className.substring(0, className.lastIndexOf("."));
        }
        return result;
    }

    /**
     * 获取调用打印函数的行
     * @return
     */
    private static String callMethodAndLine() {
        // Index 3 skips callMethodAndLine, getMessage and the logging method to reach the caller.
        // The suffix takes stack-trace form, such as "\n\tat pkg.Cls.run(Cls.java:42)".
        StackTraceElement thisMethodStack = (new Exception()).getStackTrace()[3];
        String result = "\n\tat " + thisMethodStack.getClassName() + "."
                + thisMethodStack.getMethodName() + "("
                + thisMethodStack.getFileName() + ":"
                + thisMethodStack.getLineNumber() + ")";
        return result;
    }


    private static String getMessage(String msg,boolean isShowLocation) {
        return isShowLocation ? " >>> " + msg + callMethodAndLine() : " >>> " + msg;
    }

}
