/*
 * Drives the language-choosing activity under Robolectric and checks how its screen and outcome
 * depend on the "isFrom" extra. open builds and sets up the activity, then drains the main looper
 * so that posted work has run before any assertion. row forces a layout so a row's view holder
 * exists to click or inspect. On the splash path the back button is hidden, the first-run title
 * shows, and a pick stores the code, changes the default Locale and starts the hub. Without the
 * extra, back shows, the stored language is checked, and a pick only finishes.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.velsatec.airnews.view.activity.ActivityChooseLanguage;
import com.velsatec.airnews.view.activity.ActivityMain;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The language screen, opened from the splash on a first run and from elsewhere later. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ActivityChooseLanguage open(Intent intent) {
        ActivityChooseLanguage activity = Robolectric.buildActivity(ActivityChooseLanguage.class, intent).setup().get();
        // Tasks posted to the main looper stay queued until it is idled, so without this, work
        // posted during setup would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private CheckedTextView row(ActivityChooseLanguage activity, int position) {
        RecyclerView list = activity.mBinding.languageList;
        // RecyclerView creates view holders only during a layout pass, so this measure and fixed
        // 1000x3000 layout keep findViewHolderForAdapterPosition from returning null below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return (CheckedTextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstRunPickHindiOpensHubAndStoresIt() {
        Intent intent = new Intent(context, ActivityChooseLanguage.class).putExtra("isFrom", "splash");
        ActivityChooseLanguage activity = open(intent);
        assertEquals(View.GONE, activity.mBinding.backButton.getVisibility());
        assertEquals(activity.getString(R.string.select_your_language), activity.mBinding.titleView.getText().toString());
        // Nine rows; the "hi" stored after clicking position 1 ties that row to Hindi.
        assertEquals(9, activity.mBinding.languageList.getAdapter().getItemCount());

        row(activity, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("hi", context.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
                .getString("user_selected_language_code", null));
        // Locale.getDefault is process-wide, so this shows the pick is applied and not only saved.
        assertEquals("hi", Locale.getDefault().getLanguage());
    }

    @Test
    public void fromElsewhereShowsBackAndCheckedLanguageThenReturns() {
        // commit writes synchronously, so the seeded "gu" is in place before the activity reads
        // it; row 3 is expected to be the checked one.
        context.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).edit()
                .putString("user_selected_language_code", "gu").putString("app_language", "gu").commit();
        ActivityChooseLanguage activity = open(new Intent(context, ActivityChooseLanguage.class));
        assertEquals(View.VISIBLE, activity.mBinding.backButton.getVisibility());
        assertEquals(activity.getString(R.string.change_your_language), activity.mBinding.titleView.getText().toString());
        assertTrue(row(activity, 3).isChecked());
        assertTrue(!row(activity, 0).isChecked());

        // With no isFrom extra, picking row 4 starts nothing and only finishes; the "ur" read
        // below ties row 4 to that code under "app_language".
        row(activity, 4).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertEquals("ur", context.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).getString("app_language", null));
    }

    @Test
    public void backButtonReturnsToCaller() {
        ActivityChooseLanguage activity = open(new Intent(context, ActivityChooseLanguage.class));
        activity.mBinding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
