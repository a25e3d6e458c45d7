package com.dalsabex.visualintercom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.login.LoadingActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.World;

/**
 * Base of the app's tests: each starts on a newly seeded stand-in world, and waits at its end for
 * the app's background tasks, which would otherwise act on the next test's world.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void seedWorld() {
        World.reset();
    }

    @After
    public void settle() throws InterruptedException {
        AppDriver.settle(10000);
    }

    /** From the launcher, signs in with the seeded account and lands on MainActivity (Mine tab). */
    protected static ActivityController<MainActivity> signInController() throws Exception {
        JSONObject account = World.get().account();
        AppDriver.launch(LoadingActivity.class);
        Activity page = AppDriver.follow(10000);
        AppDriver.signIn(page, account.getString("userName"), account.getString("password"));
        Intent i = AppDriver.nextStarted(10000);
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, i).setup().visible();
        AppDriver.settle(10000);
        return main;
    }

    protected static MainActivity signIn() throws Exception {
        return signInController().get();
    }
}
