package com.dalsabex.visualintercom;

import android.app.Activity;

import com.dalsabex.visualintercom.ui.control.login.LoadingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.World;

/**
 * The app's start under Robolectric, its Android host (README: "Start"): launches LoadingActivity,
 * follows the Activities the app starts, signs in on the stand-in sign-in page with the seeded
 * account as a user would, prints each screen and writes a PNG of the last one
 * (target/start-screen.png). Not a test; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch(LoadingActivity.class);
        while (screen != null) {
            System.out.println("== " + screen.getClass().getName());
            System.out.println("   " + AppDriver.texts(screen));
            Activity last = screen;
            if (AppDriver.tagged(screen, "standin_sign_in") != null) {
                JSONObject account = World.get().account();
                AppDriver.signIn(screen, account.getString("userName"), account.getString("password"));
            }
            screen = AppDriver.follow(5000);
            if (screen == null) {
                File png = new File("target/start-screen.png");
                AppDriver.png(last, png);
                System.out.println("== last screen drawn to " + png.getPath());
            }
        }
    }
}
