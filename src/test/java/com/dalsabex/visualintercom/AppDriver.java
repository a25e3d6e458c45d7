package com.dalsabex.visualintercom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** Drives the app as its host would: starts activities the app asks for, reads and taps screens. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper until the app starts an Activity, and returns its Intent (or null). */
    public static Intent nextStarted(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null) {
                return i;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /**
     * Runs the main looper until the app's background tasks are done (at most timeoutMs): the pool
     * must be found idle three times in a row, since a task handed to a new worker thread is not
     * counted until that thread runs it.
     */
    public static void settle(long timeoutMs) throws InterruptedException {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) MyApplication.LIMITED_TASK_EXECUTOR;
        long end = System.currentTimeMillis() + timeoutMs;
        int idle = 0;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            idle = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() ? idle + 1 : 0;
            if (idle == 3) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Creates, starts, resumes and shows the Activity an Intent names. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        return openController(intent).get();
    }

    /** As open, and hands back the controller that takes the Activity through its later states. */
    public static ActivityController<? extends Activity> openController(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().visible();
    }

    public static Activity launch(Class<? extends Activity> cls) {
        return Robolectric.buildActivity(cls).setup().visible().get();
    }

    /** Waits for the next Activity the app starts and opens it. */
    public static Activity follow(long timeoutMs) throws Exception {
        Intent i = nextStarted(timeoutMs);
        return i == null ? null : open(i);
    }

    public static View tagged(Activity a, String tag) {
        return a.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Types name and password into the stand-in sign-in page and taps its button. */
    public static void signIn(Activity page, String user, String password) {
        ((TextView) tagged(page, "standin_user")).setText(user);
        ((TextView) tagged(page, "standin_password")).setText(password);
        tagged(page, "standin_sign_in").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees on the screen. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<String>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen at 480 x 800 into a PNG file. */
    public static void png(Activity a, File file) throws Exception {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
