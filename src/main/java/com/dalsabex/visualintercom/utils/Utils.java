package com.dalsabex.visualintercom.utils;

/**
 * Input helpers of the account and device forms.
 */
public class Utils {

    private Utils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 过滤密码（及设备序列号）中不允许的字符：只保留可见的 ASCII 字符（不含空格）。
     * For example, "AB 12中" becomes "AB12".
     */
    public static String passwordFilter(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("[^\\x21-\\x7E]", "");
    }
}
