/*
 * Shows a wait dialog and short centred toasts. Both toast methods stay silent while ErrorsManager
 * reports the access token as invalid, and showErrorInfoToast first turns an error code into text
 * through ErrorsManager before taking that same path.
 */
package com.dalsabex.visualintercom.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;

public class UIUtils {

    /**
     * 显示等待对话框.
     *
     * @param ctx
     * @param onTouchOutsideCancelable
     *            触屏外面是否可cancel
     * @param onPressbackCancelable
     *            返回键是否可cancel，true为可以，false为不可以
     * @return 等待对话框
     */
    public static AlertDialog showWaitDialog(Context ctx,
                                             boolean onTouchOutsideCancelable, boolean onPressbackCancelable) {
        AlertDialog waitDialog = new AlertDialog.Builder(ctx).create();
        waitDialog.setCanceledOnTouchOutside(onTouchOutsideCancelable);
        waitDialog.setCancelable(onPressbackCancelable);
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        waitDialog.show();

        waitDialog.setContentView(R.layout.wait_dialog);
        return waitDialog;
    }

    public static void showToast(Context ctx, String text) {

        if (!ErrorsManager.getInstance().isAccessTokenInvalid()) {
            Toast t = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }

    }

    public static void showErrorInfoToast(Context ctx, int errorCode) {

        String errorStr = ErrorsManager.getInstance().getErrorString(errorCode);
        showToast(ctx, errorStr);
    }

    /**
     * Callback carrying the serial of a device to delete.
     */
    public interface OnDeleteDeviceListener {
        /**
         * device 设备id
         */
        void onDevice(long devSerial);
    }

}
