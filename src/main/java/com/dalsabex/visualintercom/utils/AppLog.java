package com.dalsabex.visualintercom.utils;

import com.dalsabex.cmp.function.playcomponent.util.PCCustomLog;

/**
 * The app layer's log. It writes through the play component's log (PCCustomLog), so both layers
 * follow the same LogUtil level and debug flag.
 */
public class AppLog {

    private AppLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String tag, String msg) {
        PCCustomLog.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        PCCustomLog.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        PCCustomLog.w(tag, msg);
    }

    public static void w(Throwable e) {
        PCCustomLog.w(e);
    }
}
