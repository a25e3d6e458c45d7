package com.dalsabex.visualintercom;

import android.content.Context;
import android.os.Build;

import com.dalsabex.visualintercom.utils.AppLog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 程序未捕获异常处理
 * <p>
 * Writes the uncaught exception (time, thread, device, stack trace) to crash/crash-&lt;time&gt;.txt
 * in the app's files directory, logs it, and then passes it on to the handler that was the default
 * before this one, so the process ends the way it would have without it.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CustomExceptionHandler";

    private final Context mContext;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public CustomExceptionHandler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        AppLog.e(TAG, "uncaught exception in thread " + thread.getName());
        AppLog.w(ex);
        saveCrashInfo(thread, ex);

        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 保存异常信息到文件
     */
    private void saveCrashInfo(Thread thread, Throwable ex) {
        Date now = new Date();
        File dir = new File(mContext.getFilesDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String name = "crash-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(now) + ".txt";
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, name)));
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            writer.println("thread: " + thread.getName());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            writer.println();
            ex.printStackTrace(writer);
        } catch (Exception e) {
            AppLog.w(e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
