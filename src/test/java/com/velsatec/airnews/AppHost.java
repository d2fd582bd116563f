package com.velsatec.airnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.velsatec.airnews.utils.MyFirebaseMessagingService;
import com.velsatec.airnews.view.activity.ActivitySplash;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's host here (see README): starts the app from the launcher as a device would, follows
 * each screen it opens, taps the texts given in host.tap, then prints the screen shown with its
 * visible texts and writes it to host.png.
 * Run: mvn -B -q test -Dtest=AppHost [-Dhost.extras=type=news,id=7] [-Dhost.tap=English] [-Dhost.open=NewsTab]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        standin.StandInServer.start();
        installProviders();
        // the older screens' player services hand their binders to the screens that bind them
        bind(MediaPlayerService.class);
        bind(Services.MyService.class);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String pair : System.getProperty("host.extras", "").split(",")) {
            if (pair.contains("=")) launch.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // host.open=CLASS[,extra=value...]: that screen by an explicit intent, instead of the launcher
        String[] open = System.getProperty("host.open", "").split(",", 2);
        Class<? extends Activity> first = open[0].isEmpty() ? ActivitySplash.class : Class.forName(open[0].contains(".") ? open[0] : "com.velsatec.airnews." + open[0]).asSubclass(Activity.class);
        if (!open[0].isEmpty()) launch = new Intent(RuntimeEnvironment.getApplication(), first);
        for (String pair : open.length > 1 ? open[1].split(",") : new String[0]) {
            if (pair.contains("=")) launch.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        Activity activity = follow(Robolectric.buildActivity(first, launch).setup().get());
        for (String text : System.getProperty("host.tap", "").split(",")) {
            if (text.isEmpty()) continue;
            Dialog dialog = ShadowDialog.getLatestDialog(); // a dialog that shows takes the taps
            View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
            // "@name" is the view with that id, for a button that shows no text; "@name=text" types
            // text into that field, as a keyboard does ({otp}: the code the stand-in last sent)
            String name = text.startsWith("@") && text.contains("=") ? text.substring(0, text.indexOf('=')) : text;
            View view = text.startsWith("@") ? root.findViewById(activity.getResources().getIdentifier(name.substring(1), "id", activity.getPackageName())) : find(root, text);
            if (view == null) throw new AssertionError("nothing shows \"" + text + "\"");
            System.out.println((name.equals(text) ? "tap: " : "type: ") + text);
            if (name.equals(text)) tap(view);
            else type(view, text.substring(name.length() + 1).replace("{otp}", String.valueOf(standin.Accounts.lastCode(null))));
            activity = follow(activity);
        }
        if (!System.getProperty("host.push", "").isEmpty()) activity = push(activity, System.getProperty("host.push"));
        if (CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession() != null) {
            RemoteMediaClient cast = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession().getRemoteMediaClient();
            System.out.println("cast: the device holds " + (cast.getMediaInfo() == null ? "nothing" : cast.getMediaInfo().getContentId() + " at "
                    + cast.getApproximateStreamPosition() + " ms, " + (cast.isPlaying() ? "playing" : "paused")));
        }
        View root = activity.getWindow().getDecorView();
        printPlayers(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap)); // first: drawing ends a slide (the drawer's) that is under way
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) System.out.println("  " + text);
        File png = new File(System.getProperty("host.png", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png);
    }

    /**
     * Taps a view as a finger would: a row of a list gets the touch the list listens for
     * (RecyclerTouchListener), anything else the click of its nearest clickable view.
     */
    static void tap(View view) {
        // a row of a ListView (the drawer's menu) gets the list's item click
        for (View item = view; item.getParent() instanceof View; item = (View) item.getParent()) {
            if (item.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        if (!(row.getParent() instanceof RecyclerView)) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            return;
        }
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * host.push: delivers a data message through the messaging stand-in as FCM does, prints the
     * notification the app posts, then taps it: the hub on top takes it through onNewIntent.
     */
    private static Activity push(Activity activity, String payload) throws Exception {
        Intent message = new Intent(FirebaseMessagingService.ACTION);
        for (String pair : payload.split(",")) {
            if (pair.contains("=")) message.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        System.out.println("push: " + payload);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        activity = follow(activity); // its picture comes on a thread of its own
        int id = activity.getSharedPreferences("FCMSharedPref", Context.MODE_PRIVATE).getInt("notificationId", 0);
        Notification posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        System.out.println("notification " + id + ": channel " + posted.getChannelId() + ", title \"" + posted.extras.getCharSequence(Notification.EXTRA_TITLE)
                + "\", text \"" + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        Bitmap picture = posted.extras.getParcelable(Notification.EXTRA_PICTURE);
        if (picture != null) System.out.println("  image: " + picture.getWidth() + "x" + picture.getHeight() + " from " + message.getStringExtra("imageUrl"));
        System.out.println("tap: the notification");
        posted.contentIntent.send();
        Intent open = shadowOf(activity).peekNextStartedActivity();
        if (open != null && open.getComponent().getClassName().equals(activity.getClass().getName()) && (open.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            shadowOf(activity).getNextStartedActivity();
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, open);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        }
        return follow(activity);
    }

    /** Types text into a field as a keyboard does: each key goes to the focused field, which may move on. */
    static void type(View field, String text) {
        field.requestFocus();
        for (char key : text.toCharArray()) ((TextView) field.getRootView().findFocus()).append(String.valueOf(key));
    }

    /** Lets a bound service of the app hand its binder to whoever binds it, as a device does. */
    static void bind(Class<? extends Service> type) {
        Intent service = new Intent(RuntimeEnvironment.getApplication(), type);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(), Robolectric.setupService(type).onBind(service));
    }

    /** Creates the content providers the manifest declares, as a device does when the app starts. */
    static void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the folders it serves in a static cache: each run is a fresh install
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Lets the app run until it settles, opening each activity it starts. */
    private static Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("started: " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // The older screens load on background threads: give them real time, running the main looper
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            // a screen opened once its load came in (the older splash, once it has the stations)
            if (shadowOf(activity).peekNextStartedActivity() != null) return follow(activity);
        }
        // then a frame drawn, as a device draws them: what moves as it is drawn (the drawer) settles
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // an answer from the server may have opened the next screen meanwhile
        return shadowOf(activity).peekNextStartedActivity() != null ? follow(activity) : activity;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (text.equals(String.valueOf(view.getContentDescription()))) return view; // a button or image that shows no text, by what it says
        if (view instanceof DrawerLayout && ((DrawerLayout) view).isDrawerOpen(GravityCompat.START)) { // the open drawer covers the screen
            return find(((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1), text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) { // a row out of sight: scroll to it
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (find(list.getAdapter().getView(i, null, list), text) == null) continue;
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (int c = 0; c < list.getChildCount(); c++) {
                    if (find(list.getChildAt(c), text) != null) return find(list.getChildAt(c), text);
                }
            }
        }
        return null;
    }

    /** A video player on the screen (ExoPlayer's views): what it plays, its state and how far it has come. */
    private static void printPlayers(View view) {
        Player player = view instanceof PlayerView ? ((PlayerView) view).getPlayer() : view instanceof StyledPlayerView ? ((StyledPlayerView) view).getPlayer() : null;
        if (view.getVisibility() != View.VISIBLE) return;
        if (player != null && player.getCurrentMediaItem() != null) {
            System.out.println("player: " + player.getCurrentMediaItem().localConfiguration.uri + ", " + new String[] {"", "idle", "buffering", "ready", "ended"}[player.getPlaybackState()]
                    + (player.isPlaying() ? ", playing" : "") + " at " + player.getCurrentPosition() + " ms of " + player.getDuration() + " ms");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printPlayers(((ViewGroup) view).getChildAt(i));
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
