/*
 * Drives an incoming door call end to end under Robolectric. Each test signs in, has Outside ring
 * the door serial, and follows the app to the ringing screen with AppDriver. It then clicks
 * answer, unlock or hang up and checks toasts, the audio mode, and World's call status and
 * per-serial counters. ring() and answer() are the shared entry steps, and answer() has to come
 * before anything that needs an open call, such as the talk or unlock checks. waitFor polls for
 * effects that land on other threads, while AppDriver.settle covers work the app posts itself.
 */
package com.dalsabex.visualintercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.callin.CallInFromOutDoorActivity;
import com.dalsabex.visualintercom.ui.control.login.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import standin.Outside;
import standin.World;

/** A visitor rings at the door station; the phone rings, answers, talks, opens, hangs up. */
public class IncomingCallTest extends AppTest {

    /**
     * Serial of the door station; the tests build World counter keys from it, such as "unlock:" +
     * DOOR and "stream.preview." + DOOR, so a changed serial must change in every key that uses
     * it.
     */
    private static final String DOOR = "420000001";

    /**
     * ShadowMediaPlayer needs media info for a data source before a player can prepare; the
     * provider reports a duration of 60000 ms and a preparation delay of 0. Without it the ringing
     * screen's player would not reach the playing state that ringReachesRingingScreen checks.
     */
    @Before
    public void sounds() {
        // the host plays any sound file it is given (a minute long)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }


    /** A visitor rings at the door station; the next screen the app opens. */
    private static Activity ringAndFollow() throws Exception {
        Outside.ring(DOOR);
        // Returns whatever activity AppDriver.follow reports within 10 s, which need not be the
        // call screen, so callers check its type themselves.
        return AppDriver.follow(10000);
    }

    private Activity ring() throws Exception {
        // With the signed-in main screen still alive, the ring must open CallInFromOutDoorActivity
        // directly, unlike the loading-screen route in hangUpFromAppReturnsToMain.
        signIn();
        Activity call = ringAndFollow();
        // The failure message is the activity that actually opened, so a wrong screen is named in
        // the report.
        assertTrue(String.valueOf(call), call instanceof CallInFromOutDoorActivity);
        return call;
    }

    private static void answer(Activity call) throws Exception {
        // Both the success toast and World's CALL_IN_CALL status must hold after the 10 s settle,
        // so later steps can rely on an established call.
        call.findViewById(R.id.answer).performClick();
        AppDriver.settle(10000);
        assertEquals(call.getString(R.string.kAnswerSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(World.CALL_IN_CALL, World.get().callStatus());
    }


    /** Waits up to 3 s for what the stand-in devices do on their own threads. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a 3 s timeout fails with an
        // AssertionError instead of passing silently.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void ringReachesRingingScreen() throws Exception {
        Activity call = ring();
        // The ringing screen keeps its player in the private field mMediaPlayer, read by
        // reflection; renaming that field breaks this test.
        MediaPlayer ringTone = ReflectionHelpers.getField(call, "mMediaPlayer");
        assertTrue(ringTone.isPlaying());
        // The title resource is formatted with the four arguments 1, 1, 1, 1, and the screen must
        // show exactly that text.
        assertTrue(AppDriver.texts(call).contains(call.getString(R.string.kOutdoorDeviceCallTitle, 1, 1, 1, 1)));
        assertEquals(View.VISIBLE, call.findViewById(R.id.unlock_door).getVisibility());
        // the video starts 200 ms after the screen opens
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppDriver.settle(10000);
        assertEquals(1, World.get().counter("stream.preview." + DOOR));
        assertEquals(View.VISIBLE, call.findViewById(R.id.live_stop_iv).getVisibility());
    }

    @Test
    public void answerAndTalkRoundTrip() throws Exception {
        Activity call = ring();
        answer(call);
        // Every microphone byte is 0x21 and the expected loudspeaker bytes are its bitwise
        // complement, (byte) ~0x21 = 0xDE, so a match shows the audio made the round trip through
        // the door station instead of being looped back unchanged.
        byte[] voice = new byte[80];
        Arrays.fill(voice, (byte) 0x21);
        byte[] back = new byte[80];
        Arrays.fill(back, (byte) ~0x21);
        World.get().injectMicrophone(voice);
        // the door station hears the phone's voice and sends it back inverted to the loudspeaker
        waitFor(() -> World.get().playedAudio().stream().anyMatch(p -> Arrays.equals(p, back)));
        // The heard counter proves separately that the door station received the voice.
        assertTrue(World.get().counter("talk.heard." + DOOR) > 0);
        // after answering, the answer button switches between loudspeaker and earpiece mode
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        // The mode is read straight after the click with no settle, so the switch has to happen
        // within the click handling itself.
        call.findViewById(R.id.answer).performClick();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void unlockDuringCall() throws Exception {
        Activity call = ring();
        answer(call);
        call.findViewById(R.id.unlock_door).performClick();
        AppDriver.settle(10000);
        // Exactly one unlock must reach the door; a repeated request would make the count 2.
        assertEquals(1, World.get().counter("unlock:" + DOOR));
        assertEquals(call.getString(R.string.kUnlockSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hangUpWhileTheAnswerIsUnderwayEndsTheCall() throws Exception {
        Activity call = ring();
        // Hang up is clicked before any settle, while the answer request is still pending; the
        // call must still end in CALL_IDLE and the audio mode must return to MODE_NORMAL.
        call.findViewById(R.id.answer).performClick();
        call.findViewById(R.id.hang_up).performClick();
        AppDriver.settle(10000);
        waitFor(() -> World.get().callStatus() == World.CALL_IDLE);
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    /** The app is in the background and its main screen was dropped: the ring goes through the loading screen. */
    @Test
    public void hangUpFromAppReturnsToMain() throws Exception {
        // Pausing, stopping and destroying the signed-in main screen leaves no screen of the app
        // running, so the ring is followed into LoadingActivity first.
        signInController().pause().stop().destroy();
        Activity loading = ringAndFollow();
        assertTrue(loading instanceof LoadingActivity);
        // The loading screen must be started with IS_FROM_CLOUDMESSAGE set to true when the ring
        // brings it up.
        assertTrue(loading.getIntent().getBooleanExtra("IS_FROM_CLOUDMESSAGE", false));
        Activity call = AppDriver.follow(10000);
        assertTrue(call instanceof CallInFromOutDoorActivity);
        answer(call);
        call.findViewById(R.id.hang_up).performClick();
        // Hanging up finishes the call screen at once and must start MainActivity within 1 s;
        // World reaches CALL_IDLE on its own thread, hence waitFor instead of a plain assert.
        assertTrue(call.isFinishing());
        Intent next = AppDriver.nextStarted(1000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> World.get().callStatus() == World.CALL_IDLE);
    }

    @Test
    public void visitorHangsUpClosesScreen() throws Exception {
        Activity call = ring();
        // The visitor hanging up first must close the screen and show the already-hung-up toast
        // without any user action.
        Outside.visitorHangsUp();
        AppDriver.settle(10000);
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.kAlreadyHungUp), ShadowToast.getTextOfLatestToast());
    }

    /** Answered elsewhere: this screen has no listener for it; answering then finds the station in a call. */
    @Test
    public void answeredElsewhereThenAnswerCloses() throws Exception {
        Activity call = ring();
        Outside.answeredElsewhere();
        AppDriver.settle(10000);
        // assertFalse makes sure nothing closes the screen when the call is answered elsewhere;
        // only the later answer click may finish it.
        assertFalse(call.isFinishing());
        call.findViewById(R.id.answer).performClick();
        AppDriver.settle(10000);
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.kErrorIsCallingNow), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badPushPayloadIsIgnored() throws Exception {
        signIn();
        // Three malformed payloads: a non-numeric first field, a lone number, and a non-numeric
        // second field; none may start a screen or raise a toast.
        World.push("x,1");
        World.push("99");
        World.push("99,unknown");
        AppDriver.settle(10000);
        // nextStarted(200) returning null means no activity was started within 200 ms.
        assertNull(AppDriver.nextStarted(200));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
