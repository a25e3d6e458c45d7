/*
 * Holds a timeout constant and the INTERCOM_TYPE enum with its numeric codes.
 */
package com.dalsabex.cmp.function.intercom.util;

/**
 * 对讲组件宏定义
 */
public class IntercomComponentConstant {
    /**
     * Evaluates to 15000.
     */
    public final static int EZSDK_TIMEOUT_STREAM = 15 * 1000;

    public enum INTERCOM_TYPE {
        DEVICE(0),
        CHANNEL(1);

        private INTERCOM_TYPE(int iType) {
            this.mType = iType;
        }

        public int getType() {
            return mType;
        }

        /**
         * The 0 initialiser runs before the constructor body, so getType returns 0 for DEVICE and
         * 1 for CHANNEL.
         */
        private int mType = 0;
    }

}
