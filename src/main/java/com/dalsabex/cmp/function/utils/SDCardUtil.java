/*
 * Reports whether external storage is mounted and how many bytes are free on it.
 */
package com.dalsabex.cmp.function.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 操作SDCard的工具类
 */
public class SDCardUtil {

    /**
     * SD卡是否可用（已挂载且可写）
     */
    public static boolean isCanUseSdCard() {
        // Only MEDIA_MOUNTED counts; a read-only mount reports a different state and returns
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡剩余可用空间（字节），不可用时为0
     */
    public static long getFreeSpace() {
        if (!isCanUseSdCard()) {
            return 0;
        }
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
