package com.velsatec.airnews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** What the tests of the app on the server stand-in share: the server, the app's providers, and time for the answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    public void providers() throws Exception {
        AppHost.installProviders();
    }

    /** The answers arrive on background threads: lets them, and the main looper, run for ticks tenths of a second. */
    protected static void settle(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
