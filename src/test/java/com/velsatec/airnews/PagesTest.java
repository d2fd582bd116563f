/*
 * Drives the hub's fragment pages under Robolectric: terms from the drawer, and settings reached
 * through the profile tab. The @Before writes preferences that mark an English-speaking user as
 * signed in before the hub is built. openSettings selects the profile tab and taps its Settings
 * row; tapRow clicks rows by adapter position in the current fragment's RecyclerView. Checks cover
 * the current fragment type, the toolbar title, started intents, the theme dialog, toasts and the
 * entries Feedback.received() records.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import about.AboutFragment;
import com.velsatec.airnews.businesslogic.pojo.PojoMenu;
import com.velsatec.airnews.view.activity.ActivityChooseLanguage;
import com.velsatec.airnews.view.activity.ActivityMain;
import contact.ContactFragment;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import settings.SettingsFragment;
import standin.Feedback;
import terms.TermsFragment;

/** The hub's pages: terms from the drawer; settings from the profile, and what its rows open. */
public class PagesTest extends StandInTest {
    /**
     * The Robolectric application, used for the preferences and for resource context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws Exception {
        // commit() writes synchronously, so both values are stored before any hub in the test
        // reads them.
        app.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).edit()
                .putString("user_selected_language_code", "en").putBoolean("is_user_login", true).commit();
    }

    /** The hub's settings, opened from the profile tab's row; the rows in the order shown. */
    private ActivityMain openSettings() throws Exception {
        // The hub is built fresh, then the profile tab is selected by its menu id. Row 2 of that
        // tab opens Settings, which is confirmed by fragment type and toolbar title.
        ActivityMain hub = Robolectric.buildActivity(ActivityMain.class).setup().get();
        hub.getBinding().bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        settle(20);
        tapRow(hub, 2); // the profile's Settings row
        assertTrue(hub.getCurrentFragment() instanceof SettingsFragment);
        assertEquals("Settings", hub.getBinding().toolbar.getTitle().toString());
        return hub;
    }

    /**
     * Scrolls first so the row is laid out. findViewHolderForAdapterPosition returns null for a
     * row with no view, and the click would then throw a NullPointerException.
     */
    private static void tapRow(ActivityMain hub, int row) throws Exception {
        RecyclerView rows = hub.getCurrentFragment().requireView().findViewById(R.id.recyclerView);
        rows.scrollToPosition(row);
        settle(20);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        settle(20);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void termsFromTheDrawerShowTheTermsText() throws Exception {
        ActivityMain hub = Robolectric.buildActivity(ActivityMain.class).setup().get();
        List<PojoMenu> menus = hub.getViewModel().getMenus();
        // Linear search of the drawer's menu list for the entry whose name resource is main_terms;
        // an absent entry ends in IndexOutOfBoundsException. The click uses that group position
        // for both position and id.
        int row = 0;
        while (menus.get(row).getName() != R.string.main_terms) row++;
        ExpandableListView list = hub.getBinding().expandableMenu;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        settle(20);
        View page = ((TermsFragment) hub.getCurrentFragment()).requireView();
        assertEquals("Terms Of Use", text(page, R.id.terms));
        // Only the opening of the long terms text is checked.
        assertTrue(text(page, R.id.termsInfo).startsWith("Prasar Bharati is the owner of this app"));
        assertEquals("Terms & Conditions", hub.getBinding().toolbar.getTitle().toString());
    }

    @Test
    public void settingsRowsOpenThemeLanguageAboutAndContact() throws Exception {
        ActivityMain hub = openSettings();
        // Row 3 opens About; going back pops to Settings, which the restored title confirms.
        tapRow(hub, 3);
        View about = ((AboutFragment) hub.getCurrentFragment()).requireView();
        assertEquals("Prasar Bharati", text(about, R.id.prasarBharati));
        assertEquals("About Us", hub.getBinding().toolbar.getTitle().toString());
        hub.onBackPressed();
        settle(20);
        assertEquals("Settings", hub.getBinding().toolbar.getTitle().toString());

        tapRow(hub, 2);
        assertTrue(hub.getCurrentFragment() instanceof ContactFragment);
        hub.onBackPressed();
        settle(20);

        tapRow(hub, 1); // the language screen, as the app opens it after the first run
        Intent language = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityChooseLanguage.class.getName(), language.getComponent().getClassName());
        // The language screen receives isFrom set to "setting".
        assertEquals("setting", language.getStringExtra("isFrom"));

        tapRow(hub, 0); // the drawer's theme choice: Dark, Light, System Default
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first choice is stored under THEMES_NAME as "0"; the "" default would show if
        // nothing had been saved.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        settle(20);
        assertEquals("0", app.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).getString("THEMES_NAME", ""));
    }

    /**
     * Validation order: with a name and a malformed address but no message, the message error
     * comes first. With a message added, the address error shows, and neither attempt reaches
     * Feedback. A valid address then sends name, email and message, shows a thanks toast and
     * clears the message field.
     */
    @Test
    public void contactSendsTheTypedMessageAndRefusesAnEmptyOneOrABadAddress() throws Exception {
        ActivityMain hub = openSettings();
        tapRow(hub, 2);
        View form = hub.getCurrentFragment().requireView();
        // The index of the next entry, so get(before) returns this test's feedback even if earlier
        // tests sent some.
        int before = Feedback.received().size();
        ((EditText) form.findViewById(R.id.feedbackName)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.feedbackEmail)).setText("asha.example");
        form.findViewById(R.id.feedbackSubmit).performClick();
        settle(20);
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.feedbackMessage)).setText("More regional bulletins, please");
        form.findViewById(R.id.feedbackSubmit).performClick();
        settle(20);
        assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Feedback.received().size());

        ((EditText) form.findViewById(R.id.feedbackEmail)).setText("asha@example.org");
        form.findViewById(R.id.feedbackSubmit).performClick();
        settle(20);
        Map<String, String> sent = Feedback.received().get(before);
        assertEquals("More regional bulletins, please", sent.get("message"));
        assertEquals("asha@example.org", sent.get("email"));
        assertEquals("Asha Rao", sent.get("name"));
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.feedbackMessage));
    }
}
