/*
 * Tests the alarm and voice-message paths. Pushes sent through Outside or World.push either open
 * ShowAlarmActivity or post a notification. The Message tab's expandable lists then show, page,
 * mark read, play and delete the messages World keeps. Before each push the tests set the
 * ActivityManager task list with inFront, which is what separates the pop-up case from the
 * notification case. The helpers read the unread badge, count list children across groups, lay out
 * a list to find its message rows, and build touches for pull-up paging and dismissal.
 */
package com.dalsabex.visualintercom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsabex.visualintercom.base.constant.CloudMessageConstant;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.component.AutoListView;
import com.dalsabex.visualintercom.ui.control.message.MessageFragment;
import com.dalsabex.visualintercom.ui.control.message.ShowAlarmActivity;
import com.dalsabex.visualintercom.utils.SystemManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import standin.Outside;
import standin.World;

/** Alarm pop-up and notification, the Message tab's lists, read, play, delete, unread badge. */
public class MessageTabTest extends AppTest {

    /**
     * Serials of the account's indoor and door stations, used to raise alarms and messages and to
     * look up World's device records.
     */
    private static final String INDOOR = "410000001";
    private static final String DOOR = "420000001";

    @Test
    public void alarmPushInFrontOpensPopUp() throws Exception {
        signIn();
        inFront(true);
        Outside.alarm(INDOOR, 1, CloudMessageConstant.ALARM_SMOKE);
        Intent i = AppDriver.nextStarted(3000);
        assertEquals(ShowAlarmActivity.class.getName(), i.getComponent().getClassName());
        // open starts the captured intent so the pop-up's texts can be read: the smoke-alarm label
        // and the name World holds for INDOOR.
        Activity popUp = AppDriver.open(i);
        List<String> texts = AppDriver.texts(popUp);
        assertTrue(texts.toString(), texts.contains(popUp.getString(R.string.kSmokeAlarm)));
        assertTrue(texts.toString(), texts.contains(World.get().device(INDOOR).getString("name")));
        // A touch-down on rest_view at y = 10 must close the pop-up straight away.
        popUp.findViewById(R.id.rest_view).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        assertTrue(popUp.isFinishing());
    }

    @Test
    public void pushForDeviceNotTheAccountsIsDropped() throws Exception {
        signIn();
        inFront(true);
        // A hand-built push naming serial 430000002, which this account lacks, must start nothing
        // and post no notification.
        World.push("1," + World.cloudTime(System.currentTimeMillis()) + ",430000002,1," + CloudMessageConstant.ALARM_SMOKE);
        assertNull(AppDriver.nextStarted(500));
        assertEquals(0, notifications().size());
    }

    @Test
    public void backgroundPushNotifiesAndLeadsToMessageTab() throws Exception {
        signIn();
        inFront(false);
        Outside.alarm(INDOOR, 1, CloudMessageConstant.ALARM_SMOKE);
        AppDriver.settle(1000);
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        // The notification's content intent is read back through the PendingIntent shadow and
        // opened as a tap would. It leads through follow to MainActivity with the Message tab
        // visible and badge "1" for the single alarm.
        Intent tap = Shadows.shadowOf(posted.get(0).contentIntent).getSavedIntent();
        AppDriver.open(tap);
        Activity main = AppDriver.follow(10000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        AppDriver.settle(3000);
        assertTrue(visible(main) instanceof MessageFragment);
        assertEquals("1", badge(main));
    }

    @Test
    public void listsLoadAndPage() throws Exception {
        // Seventeen alarms exist before sign-in; the first page shows 15 and one pull-up loads the
        // other 2, so a different page size changes both expected counts.
        for (int n = 0; n < 17; n++) {
            Outside.alarm(INDOOR, 1, CloudMessageConstant.ALARM_SMOKE);
        }
        MainActivity main = messageTab(signIn());
        AutoListView alarms = (AutoListView) main.findViewById(R.id.alarm_list);
        assertEquals(15, children(alarms));
        pullUp(alarms);
        assertEquals(17, children(alarms));
    }

    @Test
    public void readingAnAlarmLowersTheBadge() throws Exception {
        Outside.alarm(INDOOR, 1, CloudMessageConstant.ALARM_SMOKE);
        Outside.alarm(INDOOR, 2, CloudMessageConstant.ALARM_SMOKE);
        MainActivity main = messageTab(signIn());
        // Two unread alarms give badge "2"; tapping the first message row marks one as read,
        // lowering it to "1".
        assertEquals("2", badge(main));
        AutoListView alarms = (AutoListView) main.findViewById(R.id.alarm_list);
        View row = rows(alarms).get(0);
        // getPositionForView turns the row back into its flat list position, which counts headers
        // too.
        alarms.performItemClick(row, alarms.getPositionForView(row), 0);
        AppDriver.settle(3000);
        assertEquals("1", badge(main));
    }

    @Test
    public void longPressAndConfirmDeletesOne() throws Exception {
        Outside.alarm(INDOOR, 1, CloudMessageConstant.ALARM_SMOKE);
        Outside.alarm(INDOOR, 2, CloudMessageConstant.ALARM_SMOKE);
        MainActivity main = messageTab(signIn());
        AutoListView alarms = (AutoListView) main.findViewById(R.id.alarm_list);
        // showContextMenuForChild acts as a long press; the latest dialog is then the delete
        // confirmation, and after confirming, the list, World and the badge each drop to one.
        alarms.showContextMenuForChild(rows(alarms).get(0));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(3000);
        assertEquals(1, children(alarms));
        assertEquals(1, World.get().alarms().size());
        assertEquals("1", badge(main));
    }

    @Test
    public void voiceMessagePlaysAndStops() throws Exception {
        // pcm[n] = (byte) (n * 7) gives 0, 7, 14, … wrapping at 256 (n = 37 gives 259, which wraps
        // to 3) and repeats every 256 bytes, so assertArrayEquals catches any dropped, reordered
        // or altered byte.
        byte[] pcm = new byte[160000];
        for (int n = 0; n < pcm.length; n++) {
            pcm[n] = (byte) (n * 7);
        }
        Outside.leaveMessage(DOOR, pcm);
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        // Every buffer the app writes to an AudioTrack is appended to played.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.write(data, 0, data.length));
        MainActivity main = messageTab(signIn());
        // Switches the pager to the voice page; swipeDone lets the page change finish before the
        // list is read.
        main.findViewById(R.id.voice_message_title).performClick();
        swipeDone(main);
        AutoListView voices = (AutoListView) main.findViewById(R.id.voice_list);
        assertEquals(1, children(voices));
        assertEquals("1", badge(main));
        View row = rows(voices).get(0);
        voices.performItemClick(row, voices.getPositionForView(row), 0);
        AppDriver.settle(3000);
        // Playback takes real time, so the loop keeps settling in 100 ms steps until all 160000
        // bytes have arrived or 3 s have passed.
        long end = System.currentTimeMillis() + 3000;
        while (played.size() < pcm.length && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertArrayEquals(pcm, played.toByteArray());
        assertTrue(World.get().leaveMessages().get(0).getBoolean("read"));
        // An empty badge means the unread view is hidden once the only message has been read.
        assertEquals("", badge(main));
        // The rows are fetched again after each change instead of reusing the earlier view.
        row = rows(voices).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.voice_message_play_imageview).getVisibility());
        // A second tap on the playing row stops playback, which hides its play icon.
        voices.performItemClick(row, voices.getPositionForView(row), 0);
        AppDriver.settle(1000);
        row = rows(voices).get(0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.voice_message_play_imageview).getVisibility());
    }

    @Test
    public void voiceMessageTappedWithoutNetworkFailsAtOnce() throws Exception {
        Outside.leaveMessage(DOOR, new byte[1600]);
        MainActivity main = messageTab(signIn());
        main.findViewById(R.id.voice_message_title).performClick();
        swipeDone(main);
        AutoListView voices = (AutoListView) main.findViewById(R.id.voice_list);
        // The active network is cleared only after the list has loaded, so only the tap itself
        // finds no connection, and the failure toast must appear within the settle.
        Shadows.shadowOf(SystemManager.getInstance().getConnectivityManager()).setActiveNetworkInfo(null);
        View row = rows(voices).get(0);
        voices.performItemClick(row, voices.getPositionForView(row), 0);
        AppDriver.settle(3000);
        assertEquals(main.getString(R.string.kErrorVoiceMessageLoadingFail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheAppEndsTheVoicePageTimer() throws Exception {
        // Threads alive before sign-in are ignored; any new thread named "Timer-", the default
        // name of java.util.Timer threads, that is still alive 2 s after destroy fails the test
        // and is listed in the assertion.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> main = signInController();
        messageTab(main.get());
        main.pause().stop().destroy();
        List<Thread> left = new ArrayList<>();
        long end = System.currentTimeMillis() + 2000;
        do {
            left.clear();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("Timer-") && !before.contains(t)) {
                    left.add(t);
                }
            }
            Thread.sleep(20);
        } while (!left.isEmpty() && System.currentTimeMillis() < end);
        assertEquals(Collections.emptyList(), left);
    }

    // ---- helpers -------------------------------------------------------------------------------


    private static MainActivity messageTab(MainActivity main) throws Exception {
        // Clicking message_btn switches the main screen to the Message tab; the settle lets its
        // first list load finish.
        main.findViewById(R.id.message_btn).performClick();
        AppDriver.settle(3000);
        return main;
    }

    /** The phone's task list: the app's task on top (in front), or the home screen's. */
    private static void inFront(boolean front) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only the package differs between the two cases; the task's top and base activity are the
        // same ComponentName built from it.
        String pkg = front ? app.getPackageName() : "com.android.launcher";
        task.topActivity = new ComponentName(pkg, pkg + ".Top");
        task.baseActivity = task.topActivity;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Lets the pager's page change run its course: the screen's clock goes on and frames are drawn. */
    private static void swipeDone(Activity a) throws Exception {
        View screen = a.getWindow().getDecorView();
        // Each of the 30 rounds advances the main looper by 20 ms, 600 ms in all, and draws the
        // decor view into an offscreen ARGB_8888 bitmap the size of the screen.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int n = 0; n < 30; n++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            screen.draw(canvas);
        }
        AppDriver.settle(3000);
    }

    private static List<Notification> notifications() {
        return Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String badge(Activity main) {
        View v = main.findViewById(R.id.show_unread_message_view);
        // Returns "" when the unread view is not VISIBLE, otherwise the text of its first child,
        // which must be a TextView.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        return ((TextView) ((android.view.ViewGroup) v).getChildAt(0)).getText().toString();
    }

    private static int children(AutoListView list) {
        // Counts messages by summing the children of every group in the expandable adapter, which
        // leaves out group headers and does not depend on what is laid out on screen.
        int n = 0;
        android.widget.ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            n += a.getChildrenCount(g);
        }
        return n;
    }

    /** The message rows on screen (group headers, list header and footer left out). */
    private static List<View> rows(ListView list) {
        // The list is measured and laid out at 480 × 700 px so that it creates child views at all.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 700);
        List<View> out = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object child = list.getChildAt(i).getTag(R.id.id_child_position);
            // A null tag or a negative child position marks a view that is not a message row.
            if (child != null && (Integer) child >= 0) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    /** Drags the list up past its end and lets go (load more). */
    private static void pullUp(ListView list) throws Exception {
        // Selecting the last item and laying out brings the end of the list on screen. The drag
        // then goes from y = 600 to 580 and on to 100, a 500 px pull in all, before release starts
        // the load.
        list.setSelection(list.getCount() - 1);
        rows(list);
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 600));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 580));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100));
        AppDriver.settle(3000);
    }

    private static MotionEvent touch(int action, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, x is fixed at 100 and the meta state is 0.
        return MotionEvent.obtain(now, now, action, 100, y, 0);
    }

    private static android.app.Fragment visible(Activity a) {
        // Returns the first fragment that is added and not hidden, or null if there is none.
        for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
