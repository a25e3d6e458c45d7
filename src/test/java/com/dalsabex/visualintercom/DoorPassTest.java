/*
 * Exercises the door-opening paths from the signed-in Mine tab. The first test generates a QR
 * pass, then decodes and decrypts it against World's qrPass values and saves and shares it. Other
 * tests cover Bluetooth unlock against a reader that BleReader puts in range, the card refresh
 * after a refused card, shake unlock from the More tab's switch, and the entrance-card screen
 * started through the Mediator. Door opens are read from World's "reader:" counter for the reader
 * address. Helpers tap a grid item by class, confirm the Bluetooth question, and run the main
 * looper until a toast appears.
 */
package com.dalsabex.visualintercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsabex.cmp.business.entrancecard.Global;
import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.mediator.Mediator;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.mine.MineFragment;
import com.dalsabex.visualintercom.ui.control.mine.ShowTwoDimensionActivity;
import com.dalsabex.visualintercom.ui.control.mine.TwoDimensionUnlockConfigActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.BleReader;
import standin.World;

public class DoorPassTest extends AppTest {


    /** Taps the Mine tab's function item of the given class. */
    private static void tapItem(Activity main, Class<?> itemClass) {
        // Finds the item by its class, not its position, so a change in the grid's order does not
        // break the tests.
        GridView grid = (GridView) main.findViewById(R.id.function_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (itemClass.isInstance(grid.getAdapter().getItem(i))) {
                // A null view is enough: the grid still calls its OnItemClickListener with the
                // position and id.
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + itemClass.getSimpleName() + " on the Mine tab");
    }

    @Test
    public void qrPassCarriesTheStationsCardNumber() throws Exception {
        MainActivity main = signIn();
        tapItem(main, MineFragment.TwoDimensionConfigItem.class);
        // follow waits up to 2 s for the Activity the tap starts, then opens it.
        Activity config = AppDriver.follow(2000);
        assertTrue(config instanceof TwoDimensionUnlockConfigActivity);

        config.findViewById(R.id.active_time_config_layout).performClick();
        Activity expire = AppDriver.follow(2000);
        ListView hours = (ListView) expire.findViewById(R.id.active_time_select_listview);
        // Picks row 5 of the hours list; with row 2 of the uses list below, the decoded pass must
        // end in ",6,3".
        hours.performItemClick(null, 5, 5);
        config.findViewById(R.id.available_number_config_layout).performClick();
        Activity uses = AppDriver.follow(2000);
        ListView numbers = (ListView) uses.findViewById(R.id.available_number_select_listview);
        numbers.performItemClick(null, 2, 2);

        config.findViewById(R.id.generate_two_dimension_btn).performClick();
        // Lets the app's background tasks and main-looper work after the tap finish before the
        // result screen is followed.
        AppDriver.settle(5000);
        Activity show = AppDriver.follow(2000);
        assertTrue(show instanceof ShowTwoDimensionActivity);

        // Reads the pixels back from the bitmap on screen and decodes them with ZXing, so the
        // check covers what a scanner would read.
        Bitmap qr = ((BitmapDrawable) ((ImageView) show.findViewById(R.id.two_dimension_imageview)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        JSONObject pass = World.get().indoor().getJSONObject("qrPass");
        // The QR text is Base64 of AES/CBC/PKCS5 ciphertext. The key and vector are World's qrPass
        // strings, taken as UTF-8 bytes.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(pass.getString("key").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(pass.getString("vector").getBytes(StandardCharsets.UTF_8)));
        String plain = new String(cipher.doFinal(Base64.getDecoder().decode(content)), StandardCharsets.UTF_8);
        // The plaintext joins card number, generate time, hours and uses with commas.
        assertEquals(pass.getString("cardNo") + "," + World.get().deviceSdk().getString("qrGenerateTime") + ",6,3", plain);

        // The phone's camera folder, where the pass is saved to the gallery.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The folder is created first, so the count of files in it can be checked after the save.
        camera.mkdirs();
        show.findViewById(R.id.save_imageview).performClick();
        // Exactly one file: the saved pass.
        assertEquals(1, camera.list().length);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        show.findViewById(R.id.share_imageview).performClick();
        // Sharing must start an ACTION_SEND whose stream extra carries the image.
        Intent share = AppDriver.nextStarted(500);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Bluetooth address of the reader put in range. World counts its opens under "reader:" plus
     * this address.
     */
    private static final String READER = "00:11:22:33:44:55";

    @Before
    public void freshCardNumber() {
        // A new process starts without a card number (Robolectric keeps statics between tests).
        Global.USER_NAME = "";
    }

    /** Runs the main looper (its clock too) until the app shows a toast, and returns its text. */
    private static String toastWithin(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            // idleFor also advances the looper clock 100 ms each round, so work posted with a
            // delay runs. The short sleep gives the app's other threads wall-clock time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // When time runs out, the latest toast text, if any, is returned and the caller's
        // assertion decides.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the app's "turn Bluetooth on" question, where it asks. */
    private static void confirmBluetooth() {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Does nothing when no dialog is showing or it has no positive button, so tests can call
        // it whether or not the app asked.
        if (ask != null && ask.isShowing() && ask.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void bluetoothUnlockOpensTheReaderOnce() throws Exception {
        MainActivity main = signIn();
        // Registered before the tap, so the app's scan can find the reader.
        BleReader.putInRange(main, READER);
        tapItem(main, MineFragment.BluetoothUnlockItem.class);
        confirmBluetooth();
        assertEquals(string(com.dalsabex.cmp.function.multilanguage.R.string.kOpenDoorSucceed), toastWithin(8000));
        // One open: a count of 2 would mean the unlock ran twice.
        assertEquals(1, World.get().counter("reader:" + READER));
    }

    @Test
    public void dismissedBluetoothQuestionLetsTheNextTapAskAgain() throws Exception {
        MainActivity main = signIn();
        BleReader.putInRange(main, READER);
        tapItem(main, MineFragment.BluetoothUnlockItem.class);
        // the back key closes the question without an answer
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // Lets the cancel take effect before the second tap. That tap must ask again and lead to
        // exactly one open.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tapItem(main, MineFragment.BluetoothUnlockItem.class);
        confirmBluetooth();
        assertEquals(string(com.dalsabex.cmp.function.multilanguage.R.string.kOpenDoorSucceed), toastWithin(8000));
        assertEquals(1, World.get().counter("reader:" + READER));
    }

    @Test
    public void bluetoothUnlockWithNoReaderInRange() throws Exception {
        MainActivity main = signIn();
        // No reader is put in range here, so the scan finds nothing.
        tapItem(main, MineFragment.BluetoothUnlockItem.class);
        confirmBluetooth();
        assertEquals(ErrorManager.getInstance().getErrorPair(ErrorType.APP,
                AppError.ERROR_APP_BLE_NO_AVAILABLE_DEVICE).mDescription, toastWithin(8000));
        // Zero opens: no reader was contacted.
        assertEquals(0, World.get().counter("reader:" + READER));
    }

    @Test
    public void refusedCardIsRefreshedFromTheStationAndTheScanRepeated() throws Exception {
        MainActivity main = signIn();
        BleReader.putInRange(main, READER);
        tapItem(main, MineFragment.BluetoothUnlockItem.class);
        confirmBluetooth();
        // The first unlock opens the door with the card number from before the change.
        toastWithin(8000);
        // The station issues a new card number; the reader now knows only the new one.
        World.put(World.get().indoor().getJSONObject("qrPass"), "cardNo", "100002");
        World.put(World.get().reader(READER), "cards", new JSONArray().put("100002"));
        // Clears the count, so toastWithin waits for the second unlock's toast instead of
        // returning the first one.
        ShadowToast.reset();
        tapItem(main, MineFragment.BluetoothUnlockItem.class);
        confirmBluetooth();
        assertEquals(string(com.dalsabex.cmp.function.multilanguage.R.string.kOpenDoorSucceed), toastWithin(8000));
        // Two opens in all: one from the first tap and one after the refused card was refreshed.
        assertEquals(2, World.get().counter("reader:" + READER));
        // The refreshed card number ends up in Global.USER_NAME.
        assertEquals("100002", Global.USER_NAME);
    }

    @Test
    public void shakeUnlocksWithTheMoreTabsSwitchOn() throws Exception {
        MainActivity main = signIn();
        BleReader.putInRange(main, READER);
        // The phone has an accelerometer.
        SensorManager sensors = (SensorManager) main.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Shadows.shadowOf(sensors).addSensor(accelerometer);
        // The shake switch lives on the More tab. nextStarted here only idles the main looper for
        // up to 200 ms so the tab switch completes.
        main.findViewById(R.id.more_btn).performClick();
        AppDriver.nextStarted(200);
        main.findViewById(R.id.shake_unlock_enable_icon).performClick();
        main.findViewById(R.id.mine_btn).performClick();
        AppDriver.nextStarted(200);

        // Two resting samples with gravity on z only, then two with 40 added on x and y, make the
        // shake the listener detects.
        float[][] shake = {{0, 0, 9.8f}, {0, 0, 9.8f}, {40, 40, 9.8f}, {40, 40, 9.8f}};
        for (float[] values : shake) {
            Shadows.shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values).build());
            Thread.sleep(40); // the listener times the shake on the wall clock
        }
        // The shake leads to the same Bluetooth unlock, which may ask to turn Bluetooth on.
        confirmBluetooth();
        assertEquals(string(com.dalsabex.cmp.function.multilanguage.R.string.kOpenDoorSucceed), toastWithin(8000));
        assertEquals(1, World.get().counter("reader:" + READER));
    }

    @Test
    public void entranceCardScreenOpensTheDoor() throws Exception {
        // Registered against the application, since no Activity exists yet.
        BleReader.putInRange(RuntimeEnvironment.getApplication(), READER);
        Activity screen = entranceCardScreen().get();
        // Up to 100 rounds of 100 ms of looper time, which is 10 s, for the screen to open the
        // door and finish itself.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, World.get().counter("reader:" + READER));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void entranceCardScreenClosedWhileConnectingDoesNotCrash() throws Exception {
        BleReader.putInRange(RuntimeEnvironment.getApplication(), READER);
        // The scan hears the reader, but the connection cannot reach it.
        World.get().setReaderInRange(READER, false); // heard, but gone before the link comes up
        ActivityController<? extends Activity> screen = entranceCardScreen();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Closes the screen mid-connection. The looper then runs for twice the connect limit, so
        // any pending timeout fires after destroy.
        screen.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Global.MAX_CONNECT_TIME * 2));
        // No open happened, and nothing ran against the destroyed screen in a way that threw.
        assertEquals(0, World.get().counter("reader:" + READER));
    }

    /** Opens the entrance-card screen for a card; Bluetooth is off and the user agrees to turn it on. */
    private static ActivityController<? extends Activity> entranceCardScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle card = new Bundle();
        card.putString("CardNumber", "100001");
        card.putString("UserName", "resident");
        // Starts the screen by class name through the Mediator. The resulting Intent is read back
        // from the list of started activities.
        Mediator.getInstance().startActivity("com.dalsabex.cmp.business.entrancecard.ui.OpenDoorActivity", card);
        Intent intent = AppDriver.nextStarted(500);
        // Resolves the Intent through the package manager and gives it an explicit component,
        // which openController needs to load the class.
        intent.setComponent(new ComponentName(app,
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name));
        ActivityController<? extends Activity> screen = AppDriver.openController(intent);
        // The user name from the bundle must show on the screen.
        assertTrue(AppDriver.texts(screen.get()).contains("resident"));
        Intent enable = AppDriver.nextStarted(500);
        // With Bluetooth off, the screen must ask for it to be enabled.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        BluetoothAdapter.getDefaultAdapter().enable();
        // Turns the adapter on, then hands the screen RESULT_OK, as when the user agrees.
        Shadows.shadowOf(screen.get()).receiveResult(enable, Activity.RESULT_OK, null);
        return screen;
    }
}
