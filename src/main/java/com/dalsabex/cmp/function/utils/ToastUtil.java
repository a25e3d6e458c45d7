/*
 * Shows centered short or long toasts through one shared Toast instance. Each public method calls
 * a makeText overload and then calls show() on mToast. On first use, makeText creates the Toast
 * from the application context with center gravity; after that, it only updates the text and
 * duration. Repeated calls therefore reuse and re-show the same Toast object instead of creating
 * new ones.
 */
package com.dalsabex.cmp.function.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类
 */

public class ToastUtil {
    /**
     * Created lazily by the first makeText call and then kept for the life of the process; gravity
     * is set only when it is created.
     */
    private static Toast mToast = null;

    /**
     * 工具类，不允许实例化
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    @SuppressLint("ShowToast")
    private static void makeText(Context context, CharSequence text, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, duration);

            // 全局居中
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // Once the Toast exists, the context passed on later calls is not used.
            mToast.setText(text);
            mToast.setDuration(duration);
        }
    }

    @SuppressLint("ShowToast")
    private static void makeText(Context context, int resId, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), resId, duration);

            // 全局居中
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // The string resource is resolved through the context the Toast was first created
            // with.
            mToast.setText(resId);
            mToast.setDuration(duration);
        }
    }

    /**
     * 显示短提示，复用同一个Toast
     * @param context   需要包含上下文
     * @param text      String或CharSequence
     */
    public static void showShort(Context context, CharSequence text) {
        makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        // makeText has just ensured mToast is non-null, so show() can be called directly.
        mToast.show();
    }

    /**
     * 显示短提示，复用同一个Toast
     * @param context   需要包含上下文
     * @param resId     需要获取的String资源文件ID
     */
    public static void showShort(Context context, int resId) {
        makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 显示长提示，复用同一个Toast
     * @param context   需要包含上下文
     * @param text      String或CharSequence
     */
    public static void showLong(Context context, CharSequence text) {
        makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * 显示长提示，复用同一个Toast
     * @param context   需要包含上下文
     * @param resId     需要获取的String资源文件ID
     */
    public static void showLong(Context context, int resId) {
        makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        mToast.show();
    }
}
