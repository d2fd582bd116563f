package com.velsatec.airnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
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
 * Run: mvn -B -q test -Dtest=AppHost [-Dhost.extras=type=news,id=7] [-Dhost.tap=English]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        standin.StandInServer.start();
        installProviders();
        // and the older screens' player service hands its binder to the hub that binds it
        Intent mediaPlayer = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(mediaPlayer, mediaPlayer.getComponent(), Robolectric.setupService(MediaPlayerService.class).onBind(mediaPlayer));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String pair : System.getProperty("host.extras", "").split(",")) {
            if (pair.contains("=")) launch.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        Activity activity = follow(Robolectric.buildActivity(ActivitySplash.class, launch).setup().get());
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
        View root = activity.getWindow().getDecorView();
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

    /** Types text into a field as a keyboard does: each key goes to the focused field, which may move on. */
    static void type(View field, String text) {
        field.requestFocus();
        for (char key : text.toCharArray()) ((TextView) field.getRootView().findFocus()).append(String.valueOf(key));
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
        }
        // an answer from the server may have opened the next screen meanwhile
        return shadowOf(activity).peekNextStartedActivity() != null ? follow(activity) : activity;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) || text.equals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
