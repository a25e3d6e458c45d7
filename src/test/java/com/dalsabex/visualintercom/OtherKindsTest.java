/*
 * Builds the component library's play and intercom components through their factories, with
 * parameters like those the app creates, and checks them against the World's counters and audio
 * buffers. Most component tests first call indoorUser, which signs in and waits for
 * IndoorDeviceBusiness to hold the indoor station, so the SDK user id it returns can be used in
 * the local device parameters; the cloud playback test only signs in. The component tests start a
 * component, exercise playback, capture, recording or talk, and stop it, and most then assert that
 * the World counted exactly one session of that kind for the device. The last two tests cover a
 * locale-change broadcast and the Smart Home tab, reusing the mMain that indoorUser sets.
 */
package com.dalsabex.visualintercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalsabex.cmp.function.intercom.IntercomComponentFactory;
import com.dalsabex.cmp.function.intercom.component.IIntercomComponent;
import com.dalsabex.cmp.function.intercom.param.LocalDeviceIntercomComponentParam;
import com.dalsabex.cmp.function.intercom.param.p.LocalChannelParam;
import com.dalsabex.cmp.function.intercom.param.p.LocalDeviceParam;
import com.dalsabex.cmp.function.intercom.util.IntercomComponentConstant;
import com.dalsabex.cmp.function.multilanguage.LanguageType;
import com.dalsabex.cmp.function.multilanguage.MultiLanguageManager;
import com.dalsabex.cmp.function.playcomponent.PlayComponentFactory;
import com.dalsabex.cmp.function.playcomponent.param.FilePCParam;
import com.dalsabex.cmp.function.playcomponent.param.LiveViewPCParam4500;
import com.dalsabex.cmp.function.playcomponent.param.PlayBackPCParam4500;
import com.dalsabex.cmp.function.playcomponent.param.PlayBackPCParamOBLATIX;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCServer;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCDevice;
import com.dalsabex.cmp.function.playcomponent.pc.IPlayComponent;
import com.dalsabex.cmp.function.playcomponent.pc.JpegData;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.smarthome.SmartHomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import standin.World;

/**
 * The component library's other kinds through their factories (device playback, cloud
 * playback, local live view, a recorded file, local talk) and the screens and receivers the program
 * has a place for.
 */
public class OtherKindsTest extends AppTest {

    /**
     * The indoor station's serial, used to build the World's counter keys.
     */
    private static final String INDOOR = "410000001";
    /**
     * The camera's serial, used for the cloud device, the channel and the counter key.
     */
    private static final String CAMERA = "430000001";

    /**
     * Set by indoorUser or signIn, so a test can keep working with the main activity afterwards.
     */
    private MainActivity mMain;


    /** Signs in and reaches the indoor station through the device SDK as the app does; its user id. */
    private int indoorUser() throws Exception {
        mMain = signIn();
        // The indoor station arrives asynchronously after sign-in, so this polls for up to 10 s
        // and idles the main looper every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (IndoorDeviceBusiness.getInstance().getIndoorDevice() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        IndoorDevice indoor = IndoorDeviceBusiness.getInstance().getIndoorDevice();
        assertNotNull(indoor);
        // Fetching the outdoor device info must also succeed before the user id is handed out.
        assertTrue(InstantSignalBusiness.getInstance().getOutDoorDeviceInfo(indoor));
        // This SDK user id is the first argument of every LocalPCDevice and LocalDeviceParam built
        // below.
        return indoor.getUserId();
    }

    private static SurfaceHolder surface() {
        // A new SurfaceView's holder, not attached to any window.
        return new SurfaceView(RuntimeEnvironment.getApplication()).getHolder();
    }

    /**
     * A Calendar in the default time zone set to the given epoch milliseconds.
     */
    private static Calendar at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    @Test
    public void devicePlaybackPlaysPausesAndReportsOsdTime() throws Exception {
        int user = indoorUser();
        // A fixed start instant in epoch milliseconds; the window below is one hour (3600000 ms).
        long from = 1700000000000L;
        IPlayComponent pc = PlayComponentFactory.createPlayComponent(new PlayBackPCParam4500(surface(),
                new LocalPCDevice(user, false, null), new LocalPCChannel(0, 1, 0), at(from), at(from + 3600000L)));
        final AtomicLong osd = new AtomicLong();
        // Waits for two OSD callbacks, not one.
        final CountDownLatch ticks = new CountDownLatch(2);
        // The listener runs on a background thread, hence the atomic value and the latch.
        pc.setOnOSDTimeListener(new IPlayComponent.OnOSDTimePCListener() {
            @Override
            public void onOSDTimeBG(long time) {
                osd.set(time);
                ticks.countDown();
            }
        });
        // The last error is used as the message, so a failed start shows the component's reason.
        assertTrue(pc.getLastError().toString(), pc.start());
        assertTrue(ticks.await(5, TimeUnit.SECONDS));
        // The reported OSD time must lie inside the requested window [from, from + 1 h).
        assertTrue(osd.get() >= from && osd.get() < from + 3600000L);
        assertTrue(pc.capture().jpegSize > 0);

        assertTrue(pc.pause());
        // While paused, the traffic count must not move over 300 ms.
        long paused = pc.getTraffic();
        Thread.sleep(300);
        assertEquals(paused, pc.getTraffic());
        assertTrue(pc.resume());
        Thread.sleep(300);
        // After resume, traffic grows again within 300 ms.
        assertTrue(pc.getTraffic() > paused);
        // network playback offers no seek (IPlayComponent: only file playback sets a play time)
        assertFalse(pc.setPlayTime(10));
        assertTrue(pc.stop());
        // The counter is keyed by the indoor station's serial, because the playback goes through
        // its login.
        assertEquals(1, World.get().counter("netsdk.playback." + INDOOR));
    }

    @Test
    public void cloudPlaybackPlaysToItsEnd() throws Exception {
        mMain = signIn();
        long from = 1700000000000L;
        // Both the device and the channel carry the camera's serial.
        EZVIZPCDevice device = new EZVIZPCDevice(false, null);
        device.setDeviceId(CAMERA);
        EZVIZPCChannel channel = new EZVIZPCChannel(1, 1);
        channel.setDeviceId(CAMERA);
        // The window is only 5000 ms long, so the end-of-play callback can arrive within the 5 s
        // wait below.
        IPlayComponent pc = PlayComponentFactory.createPlayComponent(new PlayBackPCParamOBLATIX(surface(),
                device, channel, new EZVIZPCServer("localhost", 6002), at(from), at(from + 5000L)));
        final CountDownLatch end = new CountDownLatch(1);
        pc.setOnEndPlayListener(new IPlayComponent.OnEndPlayPCListener() {
            @Override
            public void onPlayEndBG() {
                end.countDown();
            }
        });
        assertTrue(pc.getLastError().toString(), pc.start());
        assertTrue(end.await(5, TimeUnit.SECONDS));
        assertTrue(pc.stop());
        // Cloud playback is counted under the stream prefix, not the device-SDK prefix.
        assertEquals(1, World.get().counter("stream.playback." + CAMERA));
    }

    @Test
    public void localLiveViewPlaysCapturesAndCorrectsFisheye() throws Exception {
        int user = indoorUser();
        IPlayComponent pc = PlayComponentFactory.createPlayComponent(new LiveViewPCParam4500(surface(),
                new LocalPCDevice(user, false, null), new LocalPCChannel(0, 1, 1)));
        assertTrue(pc.getLastError().toString(), pc.start());
        JpegData jpeg = pc.capture();
        // The captured picture must be 640 px wide.
        assertEquals(640, jpeg.picWidth);
        // A JPEG always begins with the 0xFF byte of its start-of-image marker.
        assertEquals((byte) 0xFF, jpeg.jpegBuffer[0]);
        // the fisheye component sets the player's correction mode on the playing port
        assertTrue(pc.fisheyeAdjustCtrl(1));
        assertTrue(pc.stop());
        // Live view is counted as a preview on the indoor station.
        assertEquals(1, World.get().counter("netsdk.preview." + INDOOR));
    }

    @Test
    public void recordedFilePlaysBackAndSeeks() throws Exception {
        int user = indoorUser();
        // Mounted external storage with 1,048,576 blocks registered for total, free and available,
        // so storage checks before recording pass.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // The recording goes into the app's files directory.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "record.mp4");
        IPlayComponent live = PlayComponentFactory.createPlayComponent(new LiveViewPCParam4500(surface(),
                new LocalPCDevice(user, false, null), new LocalPCChannel(0, 1, 0)));
        assertTrue(live.start());
        assertTrue(live.getLastError().toString(), live.startRecordWithFilePath(file.getPath(), null));
        // Records for 2.5 s, so the file is long enough for getTotalTime to report at least 1.
        Thread.sleep(2500);
        assertTrue(live.stopRecord());
        // The live view is stopped before the file is opened for playback.
        live.stop();

        IPlayComponent pc = PlayComponentFactory.createPlayComponent(new FilePCParam(surface(), file.getPath()));
        assertTrue(pc.getLastError().toString(), pc.start());
        assertTrue(pc.getTotalTime() >= 1);
        // Seeks to one before the end; for a total of 2 this is 1, which getPlayTime must then
        // report.
        assertTrue(pc.setPlayTime(pc.getTotalTime() - 1));
        Thread.sleep(200);
        assertTrue(pc.getPlayTime() >= 1);
        assertTrue(pc.capture().jpegSize > 0);
        // Seeking to exactly the total time is accepted as well.
        assertTrue(pc.setPlayTime(pc.getTotalTime()));
        assertTrue(pc.stop());
    }

    @Test
    public void localTalkRoundTrip() throws Exception {
        int user = indoorUser();
        IIntercomComponent talk = IntercomComponentFactory.createIntercomComponent(new LocalDeviceIntercomComponentParam(
                new LocalDeviceParam(user, IntercomComponentConstant.INTERCOM_TYPE.DEVICE), new LocalChannelParam(1)));
        // An eight-byte voice sample.
        byte[] voice = {1, 2, 3, 4, 5, 6, 7, 8};
        assertTrue(talk.getLastError().toString(), talk.start());
        // Injected only after start, so the running talk session picks it up from the microphone.
        World.get().injectMicrophone(voice);
        long end = System.currentTimeMillis() + 3000;
        // The expected reply is each sent byte's bitwise complement, for example ~1 = -2 and ~8 =
        // -9.
        byte[] back = {-2, -3, -4, -5, -6, -7, -8, -9};
        boolean heardBack = false;
        // Polls every 40 ms for up to 3 s through everything the speaker has played.
        while (!heardBack && System.currentTimeMillis() < end) {
            Thread.sleep(40);
            for (byte[] played : World.get().playedAudio()) {
                // The |= keeps the flag true once any played buffer matches.
                heardBack |= java.util.Arrays.equals(back, played);
            }
        }
        assertTrue(heardBack);
        assertTrue(talk.stop());
        assertEquals(1, World.get().counter("netsdk.talk." + INDOOR));
    }

    @Test
    public void localeChangeHandsLanguageToManager() {
        // Switches the resource qualifiers to Chinese before the broadcast, so the receiver reads
        // the new locale.
        RuntimeEnvironment.setQualifiers("zh");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Idling the main looper delivers the broadcast.
        ShadowLooper.idleMainLooper();
        assertEquals(LanguageType.SIMPLIFIED_CHINESE, MultiLanguageManager.getInstance().getLanguageType());
    }

    @Test
    public void smartHomeTabShowsTheIndoorStationsRooms() throws Exception {
        indoorUser();
        mMain.findViewById(R.id.smarthome_btn).performClick();
        ShadowLooper.idleMainLooper();
        SmartHomeFragment fragment = null;
        // Takes the SmartHomeFragment that is not hidden; if several match, the last one wins.
        for (android.app.Fragment f : mMain.getFragmentManager().getFragments()) {
            if (f instanceof SmartHomeFragment && !f.isHidden()) {
                fragment = (SmartHomeFragment) f;
            }
        }
        assertNotNull(fragment);
        // the indoor station's default rooms, one at a time; the arrow goes to the next
        android.widget.TextView room = (android.widget.TextView) fragment.getView().findViewById(R.id.room_type_textview);
        String first = room.getText().toString();
        assertFalse(first.isEmpty());
        fragment.getView().findViewById(R.id.next_imageview).performClick();
        // The room text must change after the next arrow is tapped.
        assertFalse(first.equals(room.getText().toString()));
    }
}
