/*
 * Holds permission name strings as constants in a nested class, for code that declares, requests
 * or checks these permissions by name.
 */
package com.dalsabex.visualintercom;

public final class Manifest {
    public static final class permission {
        /**
         * 系统组件
         *
         */
        public static final String START_CMP_ACTIVITY="hik.permission.START_CMP_ACTIVITY";
        /**
         * 推送权限
         *
         */
        public static final String OBLATIX_MESSAGE = "com.dalsabex.visualintercom.push.sdk.permission.OBLATIX_MESSAGE";
    }
}
