/*
 * Tests live view opened from the Mine tab's function grid, plus parts of the play component used
 * on their own. play() taps a camera item, follows to the live screen and clicks play. Tests then
 * read the play status of the OBLATIXCamera that OBLATIXDeviceManager returns for the serial on
 * channel 1, and check results through World counters, toasts and view visibility. stopPlaying
 * runs after each test and stops live view on every listed device, so a stream left playing does
 * not carry into the next test. The last two tests drive StreamSaver and the OblatixTranspondTimer
 * singleton directly, without any screen.
 */
package com.dalsabex.visualintercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.dalsabex.cmp.function.error.EzStreamError;
import com.dalsabex.cmp.function.playcomponent.pc.IPlayComponent;
import com.dalsabex.cmp.function.playcomponent.pc.JpegData;
import com.dalsabex.cmp.function.playcomponent.pc.OblatixTranspondTimer;
import com.dalsabex.cmp.function.playcomponent.record.StreamSaver;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.mine.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.World;

/** Live view from the Mine tab, its error, capture, unlock from live view, lift call. */
public class LiveViewTest extends AppTest {

    /**
     * Serials that pick grid items, look up cameras and form World counter keys.
     */
    private static final String INDOOR = "410000001";
    private static final String DOOR = "420000001";
    private static final String CAMERA = "430000001";


    /** Taps the first function-grid item that is of the given class or, for cameras, of the device. */
    private void tapItem(MainActivity main, Class<?> cls, String serial) {
        GridView grid = (GridView) main.findViewById(R.id.function_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // With serial null, the first item that is an instance of cls matches; otherwise only
            // an OBLATIXCamera whose device serial equals serial matches, and cls then appears
            // only in the failure message.
            if (serial == null ? cls.isInstance(item)
                    : item instanceof OBLATIXCamera && serial.equals(((OBLATIXCamera) item).getDeviceSerial())) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + cls.getSimpleName() + " " + serial);
    }

    /** Opens the live view of a device from the Mine tab and taps play (the host is not on Wi-Fi). */
    private Activity play(MainActivity main, String serial) throws Exception {
        tapItem(main, OBLATIXCamera.class, serial);
        // follow waits up to 3 s for the live screen; the further nextStarted(300) waits for and
        // discards one more start, if any, before play is clicked.
        Activity live = AppDriver.follow(3000);
        assertNotNull(live);
        AppDriver.nextStarted(300);
        live.findViewById(R.id.window_play_iv).performClick();
        // The settle of up to 5 s lets the stream open before the caller reads the play status.
        AppDriver.settle(5000);
        return live;
    }

    private static OBLATIXCamera camera(String serial) {
        // Looks up the device by serial and asks it for its live-view camera on channel 1; if the
        // device lookup returns null, the chained call throws NullPointerException.
        return OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(serial).queryLiveViewCameraByChannelNo(1);
    }

    /** Stops what a test left playing, as leaving the screen would. */
    @After
    public void stopPlaying() {
        for (OBLATIXDevice device : OBLATIXDeviceManager.getInstance().getAllDeviceWithClone()) {
            OBLATIXCamera camera = camera(device.getDeviceSerial());
            // Devices with no channel-1 live-view camera are skipped.
            if (camera != null) {
                camera.stopLiveView();
            }
        }
    }

    @Test
    public void liveViewReachesPlayingSwitchesChannelAndGoesFullScreen() throws Exception {
        Activity live = play(signIn(), DOOR);
        assertEquals(OBLATIXCamera.PLAY_STATUS.PLAYING, camera(DOOR).getPlayStatus());
        assertEquals(View.INVISIBLE, live.findViewById(R.id.window_progressbar).getVisibility());
        // Frames keep arriving after PLAYING is reached, so the frame rate is checked only after
        // 300 ms of real time.
        Thread.sleep(300);
        assertTrue(camera(DOOR).getLiveViewPlayComponent().getCurrentFrameRate() > 0);
        GridView channels = (GridView) live.findViewById(R.id.play_device_listview);
        // Clicking the last channel entry switches playback: the door camera must drop back to
        // IDLE while CAMERA plays, so only one of the two streams runs.
        channels.performItemClick(null, channels.getCount() - 1, 0);
        AppDriver.settle(5000);
        AppDriver.nextStarted(300);
        assertEquals(OBLATIXCamera.PLAY_STATUS.IDLE, camera(DOOR).getPlayStatus());
        assertEquals(OBLATIXCamera.PLAY_STATUS.PLAYING, camera(CAMERA).getPlayStatus());
        // Full screen shows its own toolbar and hides the channel grid.
        live.findViewById(R.id.full_screen_imageview).performClick();
        assertEquals(View.VISIBLE, live.findViewById(R.id.full_screen_toolbar_layout).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.play_device_listview).getVisibility());
    }

    @Test
    public void offlineDeviceShowsItsError() throws Exception {
        MainActivity main = signIn();
        // Status 0 in World makes this device report as offline, which the asserted error code
        // confirms; the expected toast is the failure text, " : ", then
        // EzStreamError.ERROR_EZSTREAM_DEVICE_OFFLINE.
        World.put(World.get().device(CAMERA), "status", 0);
        Activity live = play(main, CAMERA);
        assertEquals(OBLATIXCamera.PLAY_STATUS.IDLE, camera(CAMERA).getPlayStatus());
        assertEquals(View.VISIBLE, live.findViewById(R.id.window_play_iv).getVisibility());
        assertEquals(live.getString(R.string.kStartLiveViewFailed) + " : " + EzStreamError.ERROR_EZSTREAM_DEVICE_OFFLINE,
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captureOfPlayingViewIsJpegAndRecordKeepsTheStream() throws Exception {
        Activity live = play(signIn(), CAMERA);
        // The short wait lets at least one frame decode before capture.
        Thread.sleep(200);
        IPlayComponent pc = camera(CAMERA).getLiveViewPlayComponent();
        JpegData jpeg = pc.capture();
        assertNotNull(jpeg);
        // 0xFF 0xD8 is the JPEG start-of-image marker; decoding the buffer then checks that the
        // reported width matches the real image.
        assertEquals((byte) 0xFF, jpeg.jpegBuffer[0]);
        assertEquals((byte) 0xD8, jpeg.jpegBuffer[1]);
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg.jpegBuffer, 0, jpeg.jpegSize);
        assertEquals(jpeg.picWidth, picture.getWidth());
        File record = new File(live.getFilesDir(), "record.mp4");
        // the phone has an SD card with room (the record component asks for it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // registerStats takes block count, free blocks and available blocks: 1 << 20 = 1048576
        // blocks with 1 << 19 = 524288 free and available, enough for the record component's space
        // check.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        assertTrue(pc.startRecordWithFilePath(record.getPath(), null));
        Thread.sleep(300);
        assertTrue(pc.stopRecord());
        // The file must have grown past 40 bytes during the 300 ms of recording.
        assertTrue(record.length() > 40);
    }

    @Test
    public void unlockFromLiveViewCountsOneOpening() throws Exception {
        // Live view is opened on the indoor station, yet the unlock must be counted exactly once
        // against the door serial.
        Activity live = play(signIn(), INDOOR);
        live.findViewById(R.id.unlock_imageview).performClick();
        AppDriver.settle(5000);
        assertEquals(1, World.get().counter("unlock:" + DOOR));
        assertEquals(live.getString(R.string.kUnlockSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liftCallFromMineTab() throws Exception {
        MainActivity main = signIn();
        // A null serial selects the item by class, here the lift-control item.
        tapItem(main, MineFragment.LiftControlItem.class, null);
        AppDriver.settle(5000);
        assertEquals(1, World.get().counter("lift:" + INDOOR));
        assertEquals(main.getString(R.string.kLiftControlSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileTheLiftCallRunsDoesNotCrash() throws Exception {
        ActivityController<MainActivity> main = signInController();
        tapItem(main.get(), MineFragment.LiftControlItem.class, null);
        // The main screen is destroyed right after the tap and before any settle, so the lift
        // request completes with no live screen; nothing may throw, and World must still count one
        // call.
        main.pause().stop().destroy();
        AppDriver.settle(5000);
        assertEquals(1, World.get().counter("lift:" + INDOOR));
    }

    @Test
    public void failedRecordFileSwitchKeepsWritingTheOpenFile() throws Exception {
        File first = new File(RuntimeEnvironment.getApplication().getFilesDir(), "first.mp4");
        StreamSaver saver = new StreamSaver();
        assertTrue(saver.StartSave(first.getPath()));
        // The new path lies inside first, the file being written, so the switch must return false;
        // the 100 bytes written afterwards must all end up in first.
        assertFalse(saver.SwitchFile(new File(first, "next.mp4").getPath()));
        assertTrue(saver.InputData(new byte[100], 100));
        saver.StopSave(null);
        assertEquals(100, first.length());
    }

    /** A timer callback that registers another while the last one is being unregistered. */
    @Test
    public void transpondTimerStopsWhileItsCallbackRegistersAnother() throws Exception {
        final OblatixTranspondTimer timer = OblatixTranspondTimer.getInstance();
        final CountDownLatch ticked = new CountDownLatch(1);
        final OblatixTranspondTimer.ITranspondTimerCallback other = new OblatixTranspondTimer.ITranspondTimerCallback() {
            @Override
            public void onTimerCallback() {
            }
        };
        final OblatixTranspondTimer.ITranspondTimerCallback first = new OblatixTranspondTimer.ITranspondTimerCallback() {
            @Override
            public void onTimerCallback() {
                // The latch count lets only the first tick take the slow path; later ticks return
                // at once.
                if (ticked.getCount() > 0) {
                    ticked.countDown();
                    try {
                        // The 300 ms sleep keeps this callback running while the stopper thread
                        // unregisters it, so the registration of other overlaps the unregister.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        // When interrupted, the callback returns without registering other.
                        return;
                    }
                    timer.registerTranspondCallback(other);
                }
            }
        };
        timer.registerTranspondCallback(first);
        // Waits up to 5 s until the first callback has begun its slow path.
        assertTrue(ticked.await(5, TimeUnit.SECONDS));
        // Unregistering on a separate thread with a 5 s join turns a deadlock between unregister
        // and a registering callback into a failed assertion rather than a hung test.
        Thread stopper = new Thread(new Runnable() {
            @Override
            public void run() {
                timer.unregisterTranspondCallback(first);
            }
        });
        stopper.start();
        stopper.join(5000);
        assertFalse(stopper.isAlive());
        // Removes the second callback so the singleton timer carries nothing into later tests.
        timer.unregisterTranspondCallback(other);
    }
}
