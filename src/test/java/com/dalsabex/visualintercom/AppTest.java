package com.dalsabex.visualintercom;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
