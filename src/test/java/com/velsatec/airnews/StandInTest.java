package com.velsatec.airnews;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.velsatec.airnews.view.activity.ActivityMain;
import java.time.Duration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** What the tests of the app on the server stand-in share: the server, the app's providers, the hub in English, and time for the answers. */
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

    /** The hub, started with English as the chosen language. */
    protected static ActivityMain englishHub() {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).edit()
                .putString("user_selected_language_code", "en").commit();
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /** The answers arrive on background threads: lets them, and the main looper, run for ticks tenths of a second. */
    protected static void settle(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** A list scrolled to its end while the device is offline, then again once it is back online. */
    protected static void scrolledToTheEndOfflineThenOnline(RecyclerView.OnScrollListener listener, RecyclerView list) {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        listener.onScrolled(list, 0, 1);
        shadowOf(network).setActiveNetworkInfo(online);
        listener.onScrolled(list, 0, 1);
    }
}
