/*
 * Holds the default user name and stream encryption password strings.
 */
package com.dalsabex.visualintercom.business.component.play.util;

public class PCConstant {
    public static final String OBLATIX_USERNAME_DEFAULT = "admin";

    public static final String OBLATIX_STREAM_ENCRYPT_PWD_DEFAULT = "ABCDEF";
}
