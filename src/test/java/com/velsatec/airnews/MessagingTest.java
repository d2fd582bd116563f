/*
 * Feeds data messages straight into MyFirebaseMessagingService by building the service with an
 * Intent carrying the messaging action, running one start command, then inspecting what the
 * NotificationManager shadow recorded. The tests check a notification's title, channel and tap
 * intent, and that two deliveries become notifications 1 and 2 in order. They check that an image
 * URL is downloaded from StandInServer and attached as a big picture unless that request fails,
 * that a new token is saved only when it is non-empty, and that the Cast options use the app's
 * receiver id.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.velsatec.airnews.utils.MyFirebaseMessagingService;
import com.velsatec.airnews.view.activity.ActivityMain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** A pushed message becomes a notification whose tap opens the hub with the message's data. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void deliver(Intent message) {
        // The service picks its handling from the Intent's action, so the message extras must
        // travel with FirebaseMessagingService.ACTION; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message.setAction(FirebaseMessagingService.ACTION))
                .create().startCommand(0, 1);
    }

    @Test
    public void dataMessageNotifiesAndTapOpensHubWithItsData() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        deliver(new Intent().putExtra("title", "Budget today").putExtra("content", "Live at noon")
                .putExtra("type", "news").putExtra("id", "17").putExtra("alias", "budget-today"));
        deliver(new Intent().putExtra("title", "Second").putExtra("content", "No type"));

        Notification first = shadowOf(manager).getNotification(1);
        assertEquals("Budget today", first.extras.getString(Notification.EXTRA_TITLE));
        // Every notification is expected on channel "1001".
        assertEquals("1001", first.getChannelId());
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(ActivityMain.class.getName(), tap.getComponent().getClassName());
        assertEquals("news", tap.getStringExtra("type"));
        // The message's "id" extra reaches the hub as "nid"; "alias" is not checked.
        assertEquals("17", tap.getStringExtra("nid"));
        // each message gets the next id; one without a type opens the hub without extras
        Intent plain = shadowOf(shadowOf(manager).getNotification(2).contentIntent).getSavedIntent();
        assertNull(plain.getStringExtra("type"));
    }

    @Test
    public void pictureIsFetchedThenPostedUnlessItFails() throws Exception {
        // Only this test starts the server, because only it needs picture downloads.
        StandInServer.start();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Set before the first delivery so that its picture request fails while the second one's
        // succeeds.
        StandInServer.fail("/images/tile_a");
        deliver(new Intent().putExtra("title", "Gone").putExtra("content", "No picture").putExtra("imageUrl", "https://broadcaster.example/images/tile_a.png"));
        deliver(new Intent().putExtra("title", "Fair").putExtra("content", "Photos").putExtra("imageUrl", "https://broadcaster.example/images/logo.png"));
        // Polls up to 300 times at 100 ms, about 30 s, because the picture is fetched off the main
        // thread; it stops once notification 2 carries a picture and the request log shows the
        // tile_a attempt, and it idles the main looper each round so posted updates land.
        for (int i = 0; i < 300 && (shadowOf(manager).getNotification(2).extras.get(Notification.EXTRA_PICTURE) == null
                || !StandInServer.requests().toString().contains("tile_a")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StandInServer.fail(null);
        Bitmap picture = shadowOf(manager).getNotification(2).extras.getParcelable(Notification.EXTRA_PICTURE);
        // The request log is the failure message, so a missing picture reports what was actually
        // requested.
        assertNotNull(StandInServer.requests().toString(), picture);
        // With a picture, the content appears as the summary text; notification 1, whose download
        // failed, keeps it as plain text and has no picture.
        assertEquals("Photos", shadowOf(manager).getNotification(2).extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertNull(shadowOf(manager).getNotification(1).extras.get(Notification.EXTRA_PICTURE));
        assertEquals("No picture", shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void newTokenIsStoredUnlessEmpty() {
        deliver(new Intent().putExtra("token", "abc"));
        // The empty token arrives second, so "abc" surviving shows that an empty token does not
        // overwrite the stored one.
        deliver(new Intent().putExtra("token", ""));
        assertEquals("abc", context.getSharedPreferences("FCMSharedPref", Context.MODE_PRIVATE).getString("deviceToken", null));
    }

    @Test
    public void castOptionsComeFromTheAppsProvider() {
        assertEquals(context.getString(R.string.cast_app_id),
                CastContext.getSharedInstance(context).getCastOptions().receiverApplicationId);
    }
}
