/*
 * Drives the signed-in app's Mine tab under Robolectric and checks it against the World, a shared
 * JSON model of the account's devices and the indoor station that tests edit before or during a
 * run. Each test signs in through the AppTest helpers, acts on the UI (pull to refresh, long-press
 * delete, the add-device button) and then asserts on both the screen text and the World's device
 * records. Adding a device runs in a fixed order: a tap that opens the scanner, then scan, which
 * feeds a generated NV21 preview frame to the scanner's camera and waits for the add page's query
 * result, then confirmVerifyCode.
 */
package com.dalsabex.visualintercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsabex.visualintercom.base.constant.OBLATIXConstant;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.QRcode.CaptureActivity;
import com.dalsabex.visualintercom.ui.control.mine.DeviceManageActivity;
import com.dalsabex.visualintercom.ui.control.mine.OBLATIXAddDeviceActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.World;

/** The Mine tab's device list, the indoor station, device management and adding a device. */
public class MineTabTest extends AppTest {

    @Test
    public void listAfterSignIn() throws Exception {
        // Set before signIn, so the list the app loads already reflects the "out" scene.
        World.put(World.get().indoor(), "sceneMode", "out");
        List<String> texts = AppDriver.texts(signIn());
        // scene banner and the detectors armed in that scene (door contact, motion), then the grid:
        // lift, the two locks, QR pass, Bluetooth, the indoor station's door station (through the
        // indoor-station login), the door station's and the camera's channels
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Scene mode", "Door", "Infrared",
                "Lift control", "Front lock", "Back lock", "Front door", "Garden camera")));
        // One of the two "Front door" entries is reached through the indoor-station login; the
        // failed-login test below expects only the other one.
        assertEquals(2, texts.stream().filter("Front door"::equals).count());
        // The Porch camera record (serial 430000003) is not added at this point, so the list
        // leaves it out; the next test marks it added.
        assertFalse(texts.contains("Porch camera"));
    }

    @Test
    public void pullToRefreshShowsDeviceAddedInTheWorld() throws Exception {
        MainActivity main = signIn();
        // Changed after sign-in, so only a reload can make the new device appear.
        World.get().setAdded("430000003", true);
        pullDown(main.findViewById(R.id.refresh_root));
        // Waits up to 10 s for the reload started by the pull before the texts are read.
        AppDriver.settle(10000);
        assertTrue(AppDriver.texts(main).contains("Porch camera"));
    }

    @Test
    public void accountWithMoreThanOnePageOfDevicesKeepsThemAll() throws Exception {
        // Reads the World's private mRoot JSON and appends 20 added cameras with serials 440000000
        // to 440000019, all with the same verify code, so the account holds more devices than one
        // page.
        JSONArray devices = ((JSONObject) ReflectionHelpers.getField(World.get(), "mRoot")).getJSONArray("devices");
        for (int i = 0; i < 20; i++) {
            String name = "Camera " + i;
            devices.put(new JSONObject().put("serial", String.valueOf(440000000 + i)).put("verifyCode", "ABCDEF")
                    .put("type", "CS-C6T-1D2WF").put("name", name).put("status", 1).put("added", true)
                    .put("channels", new JSONArray().put(new JSONObject().put("no", 1).put("name", name))));
        }
        signIn();
        // Serial 440000019 is the last one appended (i = 19), so it is found only if every page
        // was loaded.
        assertNotNull(OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial("440000019"));
    }

    @Test
    public void deleteInDeviceManagement() throws Exception {
        // The controller is kept so the main activity's lifecycle can be replayed after the
        // delete.
        ActivityController<MainActivity> main = signInController();
        Activity manage = openDeviceManage(main.get());
        ListView list = (ListView) manage.findViewById(R.id.device_listview);
        int position = 0;
        // The loop has no upper bound, so it relies on "Garden camera" being in the list.
        while (!"Garden camera".equals(((OBLATIXDevice) list.getItemAtPosition(position)).getDeviceName())) {
            position++;
        }
        // Calls the long-click listener directly with a null view and the position passed as the
        // id as well.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the delete request to reach the World before checking its record.
        AppDriver.settle(10000);
        // 430000001 is the Garden camera's serial.
        assertFalse(World.get().device("430000001").optBoolean("added"));
        assertFalse(AppDriver.texts(manage).contains("Garden camera"));
        // A full stop and restart makes the main activity load again, which proves the delete is
        // not just removed from the local list.
        main.pause().stop().restart().start().resume();
        AppDriver.settle(10000);
        assertFalse(AppDriver.texts(main.get()).contains("Garden camera"));
    }

    @Test
    public void addByQrCodeFrameFromTheEmptyMineTab() throws Exception {
        // Marks the indoor station, 420000001 and the Garden camera as not added, so the Mine tab
        // opens with no devices.
        for (String serial : new String[] {"410000001", "420000001", "430000001"}) {
            World.get().setAdded(serial, false);
        }
        ActivityController<MainActivity> main = signInController();
        assertFalse(main.get().findViewById(R.id.device_root_view).isShown());
        main.get().findViewById(R.id.add_device_button).performClick();
        // The QR text is the serial and the verify code separated by CR LF; the query must find
        // the device named "Indoor station".
        Activity add = scan("410000001\r\nABCDEF", "Indoor station");
        confirmVerifyCode(add, "ABCDEF");
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        // A successful add closes the add page.
        assertTrue(add.isFinishing());
        assertTrue(World.get().device("410000001").optBoolean("added"));
        // Restarting makes the main activity reload, so the device area replaces the empty-tab
        // mask.
        main.pause().stop().restart().start().resume();
        AppDriver.settle(10000);
        assertTrue(main.get().findViewById(R.id.device_root_view).isShown());
        assertFalse(main.get().findViewById(R.id.no_device_mask_view).isShown());
    }

    @Test
    public void wrongVerifyCodeIsRefused() throws Exception {
        // The device management page's right button opens the scanner.
        openDeviceManage(signIn()).findViewById(R.id.base_right_button).performClick();
        Activity add = scan("430000003\r\nYZABCD", "Porch camera");
        // The code typed differs from the YZABCD carried in the QR text, so the add must fail.
        confirmVerifyCode(add, "AAAAAA");
        assertEquals("Verify code error", ShadowToast.getTextOfLatestToast());
        assertFalse(World.get().device("430000003").optBoolean("added"));
        // The add page stays open so the user can try again.
        assertFalse(add.isFinishing());
    }

    @Test
    public void invalidSerialHidesTheEarlierResult() throws Exception {
        openDeviceManage(signIn()).findViewById(R.id.base_right_button).performClick();
        Activity add = scan("430000003\r\nYZABCD", "Porch camera");
        ((EditText) add.findViewById(R.id.ce_oblatix_device_serial)).setText("43000000");
        add.findViewById(R.id.oblatix_device_query_btn).performClick();
        // After the failed query, the add button left over from the earlier result must be hidden.
        assertFalse(add.findViewById(R.id.add_ez_device).isShown());
    }

    @Test
    public void indoorStationLoginFailsWhenTheServerAddressDoesNotResolve() throws Exception {
        // an IPv6 literal that is no address: it fails to resolve without asking a name server, so
        // createOblatixUser gives up before the native login and the indoor station has no user
        OBLATIXConstant.OBLATIX_SERVER_ADDRESS = "[::zz]";
        List<String> texts = AppDriver.texts(signIn());
        assertEquals("Get device list failed", ShadowToast.getTextOfLatestToast());
        // A user id below zero means the indoor station never logged in.
        assertTrue(IndoorDeviceBusiness.getInstance().getIndoorDevice().getUserId() < 0);
        // the grid without what the indoor station tells: its door station
        assertTrue(texts.contains("Lift control"));
        assertEquals(1, texts.stream().filter("Front door"::equals).count());
    }



    /**
     * The right button on the main activity must lead to DeviceManageActivity within 2 s.
     */
    private static Activity openDeviceManage(MainActivity main) throws Exception {
        main.findViewById(R.id.base_right_button).performClick();
        Activity manage = AppDriver.follow(2000);
        assertTrue(manage instanceof DeviceManageActivity);
        return manage;
    }

    /** The scanner the app opened gets a preview frame showing the QR code; the add page probes the serial. */
    private static Activity scan(String qrText, String deviceName) throws Exception {
        Activity capture = AppDriver.follow(2000);
        assertTrue(capture instanceof CaptureActivity);
        // Reads the scanner's private mCamera field to get the camera it opened.
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        // The frame is built at the camera's own preview size, so its byte count matches what the
        // decoder expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Delivers the frame through the preview callback as if the camera had produced it.
        Shadows.shadowOf(camera).invokePreviewCallback(nv21(qrText, size.width, size.height));
        Activity add = AppDriver.follow(2000);
        assertTrue(add instanceof OBLATIXAddDeviceActivity);
        // Polls up to 5 s, because the serial query on the add page finishes asynchronously.
        until(() -> add.findViewById(R.id.device_query_result_layout).isShown(), 5000);
        assertEquals(deviceName, ((TextView) add.findViewById(R.id.ez_device_name)).getText().toString());
        return add;
    }

    private static void confirmVerifyCode(Activity add, String code) throws Exception {
        add.findViewById(R.id.add_ez_device).performClick();
        // The verify-code prompt is the latest AlertDialog shown after the tap.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.sp7_device_verifycode_et)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits up to 10 s for the add request to finish before the caller checks the toast.
        AppDriver.settle(10000);
    }

    /** A camera preview frame (NV21) showing the QR code of the text, black on white. */
    private static byte[] nv21(String text, int width, int height) throws Exception {
        // The QR square takes the shorter edge and sits in the top-left corner of the frame.
        int side = Math.min(width, height);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size luma plane followed by interleaved V/U samples at quarter
        // resolution, hence 3/2; for example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the frame is grey-scale; the luma bytes are overwritten below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels outside the square are never dark, so they stay white.
                boolean dark = x < side && y < side && qr.get(x, y);
                // 16 and 235 are the video-range black and white luma levels.
                frame[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        return frame;
    }

    /** A finger pulling the view down from its top and letting go. */
    private static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        // The finger moves 790 px down in total, from y = 10 to y = 800, at x = 100.
        int[] ys = {10, 60, 400, 800};
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            // Moves are stamped 50 ms apart (50, 100 and 150 ms), and the release comes at 250 ms.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }

    /**
     * On timeout it returns without failing, so the caller's next assertion reports the failure.
     */
    private static void until(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idles the main looper each round, so posted UI work can run while the condition is
            // polled.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
