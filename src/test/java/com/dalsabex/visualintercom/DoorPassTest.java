package com.dalsabex.visualintercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.login.LoadingActivity;
import com.dalsabex.visualintercom.ui.control.mine.MineFragment;
import com.dalsabex.visualintercom.ui.control.mine.ShowTwoDimensionActivity;
import com.dalsabex.visualintercom.ui.control.mine.TwoDimensionUnlockConfigActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.World;

public class DoorPassTest extends AppTest {

    private MainActivity signIn() throws Exception {
        AppDriver.launch(LoadingActivity.class);
        Activity page = AppDriver.follow(10000);
        JSONObject account = World.get().account();
        AppDriver.signIn(page, account.getString("userName"), account.getString("password"));
        Activity main = AppDriver.follow(10000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        AppDriver.settle(5000);
        return (MainActivity) main;
    }

    /** Taps the Mine tab's function item of the given class. */
    private static void tapItem(Activity main, Class<?> itemClass) {
        GridView grid = (GridView) main.findViewById(R.id.function_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (itemClass.isInstance(grid.getAdapter().getItem(i))) {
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
        Activity config = AppDriver.follow(2000);
        assertTrue(config instanceof TwoDimensionUnlockConfigActivity);

        config.findViewById(R.id.active_time_config_layout).performClick();
        Activity expire = AppDriver.follow(2000);
        ListView hours = (ListView) expire.findViewById(R.id.active_time_select_listview);
        hours.performItemClick(null, 5, 5);
        config.findViewById(R.id.available_number_config_layout).performClick();
        Activity uses = AppDriver.follow(2000);
        ListView numbers = (ListView) uses.findViewById(R.id.available_number_select_listview);
        numbers.performItemClick(null, 2, 2);

        config.findViewById(R.id.generate_two_dimension_btn).performClick();
        AppDriver.settle(5000);
        Activity show = AppDriver.follow(2000);
        assertTrue(show instanceof ShowTwoDimensionActivity);

        Bitmap qr = ((BitmapDrawable) ((ImageView) show.findViewById(R.id.two_dimension_imageview)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        JSONObject pass = World.get().indoor().getJSONObject("qrPass");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(pass.getString("key").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(pass.getString("vector").getBytes(StandardCharsets.UTF_8)));
        String plain = new String(cipher.doFinal(Base64.getDecoder().decode(content)), StandardCharsets.UTF_8);
        assertEquals(pass.getString("cardNo") + "," + World.get().deviceSdk().getString("qrGenerateTime") + ",6,3", plain);

        // The phone's camera folder, where the pass is saved to the gallery.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        show.findViewById(R.id.save_imageview).performClick();
        assertEquals(1, camera.list().length);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        show.findViewById(R.id.share_imageview).performClick();
        Intent share = AppDriver.nextStarted(500);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
