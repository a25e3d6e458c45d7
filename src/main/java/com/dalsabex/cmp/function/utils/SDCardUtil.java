package com.dalsabex.cmp.function.utils;

/**
 * 操作SDCard的工具类
 */
public class SDCardUtil {
}
