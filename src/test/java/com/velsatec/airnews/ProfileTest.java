/*
 * Signs in through the app's own flow and then checks the profile tab and profile editing. A guest
 * hub's profile tab raises a login dialog; its positive button starts ActivityLogin, which is
 * built from that intent. Credentials are typed in, and the login screen starts a new hub whose
 * profile tab shows the account. Network work finishes asynchronously, so each step polls with
 * waitFor. StandInServer.requests() counts update calls and StandInServer.fail forces a profile
 * reload to fail.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.velsatec.airnews.view.activity.ActivityChangePassword;
import com.velsatec.airnews.view.activity.ActivityLogin;
import com.velsatec.airnews.view.activity.ActivityMain;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import profile.ProfileEditFragment;
import profile.ProfileFragment;
import standin.StandInServer;

/** The profile tab of a signed-in user, and edit profile, against the server stand-in's accounts. */
public class ProfileTest extends StandInTest {
    /**
     * Stores the English language code before each test.
     */
    @Before
    public void english() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).edit()
                .putString("user_selected_language_code", "en").commit();
    }

    /**
     * Up to 100 rounds, each advancing main-looper time by 100 ms and sleeping 50 ms of real time,
     * about 5 s of real time. On timeout it returns quietly, leaving the caller's assertions to
     * report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Signs in from the guest's login dialog, then opens the profile tab once the account shows. */
    private static ActivityMain profileOf(String username, String password, String name) throws Exception {
        ActivityMain guest = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // As a guest, tapping the profile tab raises an AlertDialog, and its positive button leads
        // to the login screen.
        guest.getBinding().bottomNavigation.findViewById(R.id.navigation_profile).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a started intent that names a component; an intent without one does not count.
        waitFor(() -> shadowOf(guest).peekNextStartedActivity() != null && shadowOf(guest).peekNextStartedActivity().getComponent() != null);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, shadowOf(guest).getNextStartedActivity()).setup().get();
        AppHost.type(login.findViewById(R.id.username), username);
        AppHost.type(login.findViewById(R.id.password), password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).getNextStartedActivity();
        // A new hub is built from the intent the login screen started, instead of reusing the
        // guest's hub.
        ActivityMain hub = Robolectric.buildActivity(ActivityMain.class, started).setup().get();
        hub.getBinding().bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        // The profile name matching the expected name marks the account as loaded.
        waitFor(() -> name.equals(text(hub, R.id.profileName)));
        assertTrue(hub.getCurrentFragment() instanceof ProfileFragment);
        return hub;
    }

    private static String text(ActivityMain hub, int id) {
        View view = hub.getCurrentFragment().requireView().findViewById(id);
        // Returns "" when the view is absent, so waitFor conditions can poll before the fragment
        // has that view. requireView still throws if the fragment has no view at all.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static long updates() {
        // Counts recorded requests whose text contains the update-profile path.
        return StandInServer.requests().stream().filter(r -> r.contains("apivr3/updateprofile")).count();
    }

    @Test
    public void profileShowsTheSignedInAccountItsCountsAFailedReloadAndItsRowsOpenTheirScreens() throws Exception {
        ActivityMain hub = profileOf("alice@example.com", "alice123", "Alice Menon");
        assertEquals("alice@example.com", text(hub, R.id.profileEmail));
        // The counts show after the account does, so this waits for the activity count. Each count
        // reads as the number, a newline, then its label.
        waitFor(() -> text(hub, R.id.activityCount).startsWith("54"));
        assertEquals("54\nActivity", text(hub, R.id.activityCount));
        assertEquals("12\nLikes", text(hub, R.id.likeCount));
        assertEquals("4\nShares", text(hub, R.id.shareCount));
        assertEquals("7\nBookmarks", text(hub, R.id.bookmarkCount));

        // With getprofile failing, refresh() must end showing the general error message with the
        // progress bar hidden. finally clears the failure so the row checks below run normally.
        StandInServer.fail("apivr3/getprofile");
        try {
            ((ProfileFragment) hub.getCurrentFragment()).refresh();
            View page = hub.getCurrentFragment().requireView();
            waitFor(() -> page.findViewById(R.id.messageView).getVisibility() == View.VISIBLE);
            assertEquals("Something went wrong. Try again.", text(hub, R.id.messageView));
            assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        } finally {
            StandInServer.fail(null);
        }

        // getNextStartedActivity is read right after the click, with no extra settling.
        tapRow(hub, 1); // Change password
        assertEquals(ActivityChangePassword.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        tapRow(hub, 3); // Logout, as the drawer's
        assertEquals(ActivityLogin.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // The default is true, so false proves logout stored false under is_user_login.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).getBoolean("is_user_login", true));
    }

    private static void tapRow(ActivityMain hub, int row) throws InterruptedException {
        RecyclerView rows = hub.getCurrentFragment().requireView().findViewById(R.id.recyclerView);
        rows.scrollToPosition(row);
        // Polls until the row has a view holder instead of settling a fixed time; a row that never
        // lays out still ends in a NullPointerException on the click.
        waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void editProfileRefusesAnEmptyCityThenSavesAndTheProfileShowsTheChange() throws Exception {
        ActivityMain hub = profileOf("priya@example.com", "priya123", "Priya Nair");
        tapRow(hub, 0); // Edit Profile
        waitFor(() -> hub.getCurrentFragment() instanceof ProfileEditFragment);
        assertEquals("Edit Profile", hub.getBinding().toolbar.getTitle().toString());
        View form = hub.getCurrentFragment().requireView();
        assertEquals("Priya Nair", ((EditText) form.findViewById(R.id.editName)).getText().toString());
        ((EditText) form.findViewById(R.id.editName)).setText("Priya S. Nair");
        ((EditText) form.findViewById(R.id.editState)).setText("Kerala");
        ((EditText) form.findViewById(R.id.editCountry)).setText("India");
        // Baseline count of update calls. Saving with an empty city sets an error on the city
        // field and sends nothing, so the count stays the same.
        long sent = updates();
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter your city", ((EditText) form.findViewById(R.id.editCity)).getError().toString());
        assertEquals(sent, updates());

        ((EditText) form.findViewById(R.id.editCity)).setText("Kochi");
        form.findViewById(R.id.btnSave).performClick();
        // After a successful save, the hub returns to ProfileFragment showing the new name, and
        // exactly one more update request has been sent.
        waitFor(() -> hub.getCurrentFragment() instanceof ProfileFragment && "Priya S. Nair".equals(text(hub, R.id.profileName)));
        assertEquals("Priya S. Nair", text(hub, R.id.profileName));
        assertEquals("Priya S. Nair", hub.getBinding().userName.getText().toString()); // the drawer's header
        assertEquals(sent + 1, updates());
    }
}
