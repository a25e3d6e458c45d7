/*
 * Declares XmlUtil, a public class with no fields or methods.
 */
package com.dalsabex.cmp.function.utils;

public class XmlUtil {
}
