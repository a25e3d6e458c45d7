/*
 * Static string helpers: an ASCII check, checks and filtering for the characters / \ : * ? ' " < >
 * |, random strings drawn from fixed alphabets, and extraction of every substring between a start
 * marker and an end marker. The illegal-character tests live in three places. mIllegalChar lists
 * all ten characters for single-character checks. The regex in stringFilter removes nine of them,
 * every one except the backslash. isSpecialChar looks only for the backslash, which is why
 * isContainIllegalChar combines the last two.
 */
package com.dalsabex.cmp.function.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static final String mEncodeTypeUTF8 = "UTF-8";
    public static final String mEncodeTypeGB2312 = "GB2312";
    public static final String mEncodeTypeASCII = "US-ASCII";

    private static final String mIllegalChar = "/\\:*?'\"<>|";

    /**
     * 工具类，不允许实例化
     */
    private StringUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断字符串是否是ASCII字符串
     */
    public static boolean isAsciiString(String string) throws UnsupportedEncodingException {
        // Encoding to US-ASCII replaces each unmappable character with '?', so the round trip only
        // gives back an equal string when every character is ASCII. For example, "é" comes back as
        // "?" and the result is false; null also gives false.
        return (string != null && string.equals(new String(string.getBytes(mEncodeTypeASCII),
                mEncodeTypeASCII)));
    }

    /**
     * 判断字符串是否包含指定非法字符
     */
    public static boolean isContainIllegalChar(String targetStr) {
        // A null targetStr throws NullPointerException in equals.
        return !targetStr.equals(stringFilter(targetStr)) || isSpecialChar(targetStr);
    }

    /**
     * 判断此字符是否为指定非法字符
     */
    public static boolean isIllegalChar(char c) {
        final int length = mIllegalChar.length();
        // Linear scan over the ten characters in mIllegalChar.
        for (int i = 0; i < length; i++) {
            if (mIllegalChar.charAt(i) == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * 过滤字符串中的非法字符
     * @param targetStr 源字符串
     * @return 过滤后的字符串
     */
    public static String stringFilter(String targetStr) {
        final String regEx = "[/:*?'\"<>|]";   //要过滤掉的字符
        // The pattern is compiled again on every call.
        final Pattern p = Pattern.compile(regEx);
        final Matcher matcher = p.matcher(targetStr);
        return matcher.replaceAll("");
    }

    /**
     * 特殊字符判断（带反斜线）
     * @param targetStr 目标字符串
     * @return 是否包含特殊字符
     */
    public static boolean isSpecialChar(String targetStr) {
        return targetStr.contains("\\");// 含有特殊字符返回true
    }

    /**
     * 生成随机字符串
     * @param length 字符串长度
     * @param hasSign 是否生成包括符号的字符串
     * @return 随机字符串
     */
    public static String getRandomString(int length, boolean hasSign) {
        final String lowerCase = "abcdefghijklmnopqrstuvwxyz";
        final String capital = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        final String number = "0123456789";
        final String sign = "`~!@#$%^&*()_+-={}[];\':\"\\|,./<>? ";
        // The base alphabet has 62 letters and digits; with hasSign the 33 symbols are added,
        // including the space, for 95 in all.
        final StringBuilder charString = new StringBuilder(lowerCase).append(capital).append(number);
        if (hasSign) {
            charString.append(sign);
        }
        final String base = charString.toString();
        final StringBuilder finalString = new StringBuilder();
        final Random random = new Random();
        // Each position is drawn independently and uniformly from base; a length of zero or less
        // gives an empty string.
        for (int index = 0; index < length; index++) {
            finalString.append(base.charAt(random.nextInt(base.length())));
        }
        return finalString.toString();
    }

    /**
     * 获取指定子字符串开始和结束字符串中间的字符串<br/>
     * 如果开始和结束字符串正确匹配则返回子字符串形成的数组
     * @param str           目标字符串
     * @param startStr      开始字符串
     * @param endStr        结束字符串
     * @return 子字符串形成的数组<br />
     *        目标字符串为Null,返回null;<br />
     *        开始和结束字符串为null或空,返回null;<br />
     *        目标字符串为空,返回空数组;<br />
     *        找不到开始和结束字符串,返回null;
     */
    public static String[] subStringsBetween(String str, String startStr, String endStr) {
        if (str == null || TextUtils.isEmpty(startStr) || TextUtils.isEmpty(endStr)) {
            return null;
        }

        final int strLen = str.length();
        if (strLen == 0) {
            // An empty str gives an empty array, while every other input with no match gives null.
            return new String[0];
        }

        final int endLen = endStr.length();
        final int startLen = startStr.length();
        final List<String> list = new ArrayList<>();

        int start;
        int end;
        int pos = 0;
        // Each pass finds the next start marker from pos, then the next end marker after it, and
        // continues past that end marker. For example, with str "<a><b>" and markers "<" and ">",
        // pos goes 0, 3, 6 and the result is {"a", "b"}.
        while (pos < strLen - endLen) {
            start = str.indexOf(startStr, pos);
            // A start marker with no following end marker stops the search, and matches collected
            // so far are kept.
            if (start < 0) {
                break;
            }
            start += startLen;
            end = str.indexOf(endStr, start);
            if (end < 0) {
                break;
            }
            list.add(str.substring(start, end));
            pos = end + endLen;
        }
        if (list.isEmpty()) {
            return null;
        }
        return list.toArray(new String[list.size()]);
    }
}
