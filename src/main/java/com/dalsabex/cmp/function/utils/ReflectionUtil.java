package com.dalsabex.cmp.function.utils;

/**
 * 类名：ReflectionUtil
 * 说明：反射相关工具类
 */

public class ReflectionUtil {
}
