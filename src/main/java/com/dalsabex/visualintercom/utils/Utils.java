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

    /**
     * 过滤用户名中不允许的字符：只保留字母、数字和下划线。For example, "ab-c 1" becomes "abc1".
     */
    public static String usernameFilter(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("[^A-Za-z0-9_]", "");
    }

    /** True when the text has the form of an e-mail address (the register form rejects it when false). */
    public static boolean isEmailValid(String email) {
        return email != null && email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    /** True when the text is made of digits only. */
    public static boolean isContainDigitalOnly(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /** True when the text is made of underscores only. */
    public static boolean isContainUnderlineOnly(String str) {
        return str != null && str.matches("_+");
    }

    /** True when the text is made of letters only. */
    public static boolean isContainCharacterOnly(String str) {
        return str != null && str.matches("[A-Za-z]+");
    }

    /** True when the text repeats one same character, such as "aaaaaa". */
    public static boolean isContainSameoneChar(String str) {
        return str != null && str.length() > 0 && str.matches("(.)\\1*");
    }
}
