/*
 * Walks the More and Mine settings screens of the signed-in app and checks that each change
 * reaches the World model of the indoor station and cloud account. Small helpers chain the
 * screens: tap clicks a view and follows the activity it starts, enter types a password into the
 * GridPasswordView and waits, and backTo replays pause and resume so an activity refreshes as if
 * the screen above it had closed. Each password screen is tried with the World's stored password
 * and with a wrong one; with the wrong one the screen stays open and a toast reports the failure.
 * Two flows end in logout, checked by loggedOut: the sign-in page is showing, the main activity is
 * finishing, and neither an access token nor any device is left.
 */
package com.dalsabex.visualintercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsabex.cmp.business.entrancecard.utils.ShakeListener;
import com.dalsabex.cmp.function.utils.SharedPreferenceUtil;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.component.gridpasswordview.GridPasswordView;
import com.dalsabex.visualintercom.ui.control.mine.PasswordVerifyActivity;
import com.dalsabex.visualintercom.ui.control.mine.SceneConfigActivity;
import com.dalsabex.visualintercom.ui.control.more.AboutActivity;
import com.dalsabex.visualintercom.ui.control.more.DefenceAreaSettingActivity;
import com.dalsabex.visualintercom.ui.control.more.DeployConfigActivity;
import com.dalsabex.visualintercom.ui.control.more.LicenseActivity;
import com.dalsabex.visualintercom.ui.control.more.OBLATIXAccountMgrActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.World;

/** Scene mode, smart locks, arming zones, account, shake switch, About. */
public class SettingsAndMoreTest extends AppTest {


    /** Opens what a tap starts. */
    private static Activity tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Returns the activity started by the click, waiting up to 2 s for it.
        return AppDriver.follow(2000);
    }

    /** Types a password into the verify page and waits for the indoor station's answer. */
    private static void enter(Activity verify, String password) throws InterruptedException {
        ((GridPasswordView) verify.findViewById(R.id.gv)).setPassword(password);
        // Waits up to 5 s for the indoor station's answer to the full password.
        AppDriver.settle(5000);
    }

    /** The host brings an Activity back to the front (as when the one above it finishes). */
    private static void backTo(Activity a) throws InterruptedException {
        // Calls the Activity's hidden performPause and performResume(boolean, String) through
        // reflection, with false and "test" as the arguments.
        ReflectionHelpers.callInstanceMethod(a, "performPause");
        ReflectionHelpers.callInstanceMethod(a, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "test"));
        // Gives any activity start the resume triggers up to 100 ms; the result is ignored.
        AppDriver.nextStarted(100);
    }

    private static Activity sleepSceneVerify(MainActivity main) throws Exception {
        // The scene configuration page opens first, and its sleep entry then asks for the
        // password.
        Activity scenes = tap(main, R.id.scene_config_btn);
        assertTrue(scenes instanceof SceneConfigActivity);
        Activity verify = tap(scenes, R.id.my_scene_sleep_textview);
        assertTrue(verify instanceof PasswordVerifyActivity);
        return verify;
    }

    @Test
    public void sceneModeSetAfterPasswordAndShownOnMineBanner() throws Exception {
        MainActivity main = signIn();
        Activity verify = sleepSceneVerify(main);
        // The correct password is the one stored on the World's indoor station.
        enter(verify, World.get().indoor().getString("password"));
        assertEquals("sleep", World.get().indoor().getString("sceneMode"));
        assertTrue(verify.isFinishing());
        // Resuming the main activity makes the banner pick up the new scene.
        backTo(main);
        // The banner's background must be built from the sleep-scene drawable.
        assertEquals(R.drawable.my_sleep_bg, Shadows.shadowOf(
                main.findViewById(R.id.scene_status_layout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void sceneModeWrongPasswordRefused() throws Exception {
        Activity verify = sleepSceneVerify(signIn());
        enter(verify, "000000");
        // The scene stays "home", so a wrong password changes nothing.
        assertEquals("home", World.get().indoor().getString("sceneMode"));
        assertEquals(verify.getString(R.string.kVerifyPasswordFailed), ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }

    private static Activity lockVerify(MainActivity main) throws Exception {
        GridView grid = (GridView) main.findViewById(R.id.function_gv);
        // lift control, then the first smart lock
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent i = AppDriver.nextStarted(2000);
        // The lock page is told which lock to open; 0 is read back only if the extra is missing.
        assertEquals(1, i.getIntExtra("lock_id", 0));
        // Opens the activity from the captured intent.
        return AppDriver.open(i);
    }

    @Test
    public void smartLockOpensWithItsPassword() throws Exception {
        Activity verify = lockVerify(signIn());
        // The first lock's password, read from the World's lock list.
        enter(verify, World.get().indoor().getJSONArray("locks").getJSONObject(0).getString("password"));
        assertEquals(1, World.get().counter("lock:1"));
        // Only lock 1 is opened; lock 2 is left alone.
        assertEquals(0, World.get().counter("lock:2"));
        // The toast must show the unlock-success string.
        assertEquals(verify.getString(R.string.kUnlockSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smartLockWrongPasswordGivesError() throws Exception {
        Activity verify = lockVerify(signIn());
        enter(verify, "12345678");
        assertEquals(0, World.get().counter("lock:1"));
        assertEquals(verify.getString(R.string.kLockPasswordWrong), ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }

    private static Activity more(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.more_btn).performClick();
        // More is a tab inside the main activity, so no activity may start; main is returned so
        // tap can chain from it.
        assertNull(AppDriver.nextStarted(100));
        return main;
    }

    @Test
    public void armingAndZoneSettings() throws Exception {
        MainActivity main = signIn();
        Activity verify = tap(more(main), R.id.deploy_layout);
        enter(verify, World.get().indoor().getString("password"));
        // The arming page opens only after the password is accepted.
        Activity deploy = AppDriver.follow(2000);
        assertTrue(deploy instanceof DeployConfigActivity);

        deploy.findViewById(R.id.deploy_switch_imageview).performClick();
        AppDriver.settle(5000);
        // The switch arms the indoor station in the World.
        assertTrue(World.get().indoor().getBoolean("armed"));

        ListView zones = (ListView) deploy.findViewById(R.id.defence_area_list);
        // Two zones are listed.
        assertEquals(2, zones.getAdapter().getCount());
        // Row 1's switch starts off in the current scene.
        assertEquals(R.drawable.switch_off_btn, zoneSwitch(zones));
        // Choosing the out scene shows the zones armed in that scene.
        deploy.findViewById(R.id.scene_outdoor_layout).performClick();
        // the zones armed in the "out" scene on the indoor station
        assertEquals(R.drawable.switch_on_btn, zoneSwitch(zones));
        TextView row = (TextView) zones.getAdapter().getView(1, null, zones).findViewById(R.id.detector_name_text);
        // Row 1 is the passive infrared detector before it is edited.
        assertEquals(deploy.getString(R.string.kPassiveInfraredDetector), row.getText().toString());

        zones.getAdapter().getView(1, null, zones).findViewById(R.id.click_layout).performClick();
        Activity zone = AppDriver.follow(2000);
        assertTrue(zone instanceof DefenceAreaSettingActivity);
        // Each title opens its picker, and the item after it chooses water detector, open status
        // and instant alarm.
        zone.findViewById(R.id.detector_type_title_layout).performClick();
        zone.findViewById(R.id.detector_water_item_layout).performClick();
        zone.findViewById(R.id.defence_area_status_title_layout).performClick();
        zone.findViewById(R.id.defence_area_status_open_item_layout).performClick();
        zone.findViewById(R.id.alarm_status_title_layout).performClick();
        zone.findViewById(R.id.alarm_instant_item_layout).performClick();
        // The right button saves the zone and closes the page once the indoor station answers.
        zone.findViewById(R.id.base_right_button).performClick();
        AppDriver.settle(5000);
        assertTrue(zone.isFinishing());
        JSONObject saved = World.get().indoor().getJSONArray("zones").getJSONObject(1);
        assertEquals("water", saved.getString("detector"));
        assertEquals("instant", saved.getString("alarmType"));
        // The open status choice is stored as 1.
        assertEquals(1, saved.getInt("defenceStatus"));

        // Resuming the arming page makes it reload its zones, so row 1 shows the new detector.
        backTo(deploy);
        row = (TextView) zones.getAdapter().getView(1, null, zones).findViewById(R.id.detector_name_text);
        assertEquals(deploy.getString(R.string.kWaterDetector), row.getText().toString());
    }

    private static int zoneSwitch(ListView zones) {
        // Builds row 1's view anew on each call and reads the drawable resource its switch icon
        // was made from.
        ImageView icon = (ImageView) zones.getAdapter().getView(1, null, zones).findViewById(R.id.alarm_switch_imageview);
        return Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void armingWrongPasswordRefused() throws Exception {
        Activity verify = tap(more(signIn()), R.id.deploy_layout);
        enter(verify, "000000");
        // A wrong password starts no arming page within 200 ms.
        assertNull(AppDriver.nextStarted(200));
        assertEquals(verify.getString(R.string.kVerifyPasswordFailed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountShowsUserChangesPasswordAndLogsOut() throws Exception {
        MainActivity main = signIn();
        Activity account = tap(more(main), R.id.acount_layout);
        assertTrue(account instanceof OBLATIXAccountMgrActivity);
        // Waits for the account details to load before reading the shown user name.
        AppDriver.settle(5000);
        JSONObject a = World.get().account();
        assertEquals(a.getString("userName"),
                ((TextView) account.findViewById(R.id.tv_oblatix_login_account)).getText().toString());

        // The change-password page's fields are found by their tags.
        Activity change = tap(account, R.id.rl_oblatix_accmgr_change_click);
        ((TextView) AppDriver.tagged(change, "standin_user")).setText(a.getString("userName"));
        ((TextView) AppDriver.tagged(change, "standin_old_password")).setText("wrong");
        ((TextView) AppDriver.tagged(change, "standin_new_password")).setText("new2025");
        AppDriver.tagged(change, "standin_change").performClick();
        // A wrong old password shows the error view and leaves the stored password as it was.
        assertTrue(AppDriver.tagged(change, "standin_error").isShown());
        ((TextView) AppDriver.tagged(change, "standin_old_password")).setText(a.getString("password"));
        // The retry uses the real old password, so the change is stored and the page closes.
        AppDriver.tagged(change, "standin_change").performClick();
        assertEquals("new2025", World.get().account().getString("password"));
        assertTrue(change.isFinishing());

        // Logging out asks for confirmation; the positive button confirms.
        account.findViewById(R.id.ll_oblatix_accmgr_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        loggedOut(main);
    }

    @Test
    public void tokenRefusedByCloudLogsOut() throws Exception {
        MainActivity main = signIn();
        // Once the token is revoked, the next cloud call is refused; the lock attempt below makes
        // that call and leads to logout.
        World.get().revokeToken();
        Activity verify = lockVerify(main);
        enter(verify, "12345678");
        loggedOut(main);
    }

    /** Back on the sign-in page with nothing of the account left, the open screens finished. */
    private static void loggedOut(MainActivity main) throws Exception {
        // The sign-in page must follow within 5 s; it is recognised by its tag.
        Activity page = AppDriver.follow(5000);
        assertNotNull(AppDriver.tagged(page, "standin_sign_in"));
        AppDriver.settle(5000);
        assertTrue(main.isFinishing());
        assertNull(World.get().accessToken());
        // The device manager must hold no devices after logout.
        assertTrue(OBLATIXDeviceManager.getInstance().getAllDeviceWithClone().isEmpty());
    }

    @Test
    public void shakeSwitchStoredAndServiceSwitched() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered before sign-in, so the shake service has a sensor to
        // listen to.
        Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity main = signIn();
        View shake = more(main).findViewById(R.id.shake_unlock_enable_icon);
        shake.performClick();
        assertTrue(shake.isSelected());
        // The default passed is the opposite of the expected value, so the assert proves the value
        // was actually stored.
        assertEquals(true, SharedPreferenceUtil.get("is_shake_unlock_enable", false));
        // Turning the switch on registers the ShakeListener with the sensor manager.
        assertTrue(Shadows.shadowOf(sensors).hasListener(ShakeListener.getInstance()));
        shake.performClick();
        assertEquals(false, SharedPreferenceUtil.get("is_shake_unlock_enable", true));
        // Turning it off unregisters the listener and stores false.
        assertFalse(Shadows.shadowOf(sensors).hasListener(ShakeListener.getInstance()));
    }

    @Test
    public void aboutShowsNameVersionLicenceAndPrivacyLink() throws Exception {
        MainActivity main = signIn();
        Activity about = tap(more(main), R.id.about_layout);
        assertTrue(about instanceof AboutActivity);
        assertTrue(AppDriver.texts(about).contains(about.getString(R.string.app_name)));
        // The About page shows this exact version text.
        assertTrue(AppDriver.texts(about).contains("Version 2.1.0(Build20170829)"));
        Activity licence = tap(about, R.id.open_source_license);
        assertTrue(licence instanceof LicenseActivity);
        assertTrue(AppDriver.texts(licence).toString().contains("License"));
        about.findViewById(R.id.privacy_policy).performClick();
        // The privacy link must start an ACTION_VIEW intent within 200 ms.
        Intent view = AppDriver.nextStarted(200);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
    }
}
