/*
 * Opens drawer entries in the hub by finding the menu row with a given title resource and clicking
 * it. It then checks how ListingFragment pages the programmes list, how a programme's episodes
 * play in the hub's player, and how ArchiveFragment filters archive categories. Request strings
 * recorded by StandInServer show which pages were asked for. StandInServer.fail makes chosen paths
 * fail for error and retry cases, and is always cleared in a finally block.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import archive.ArchiveFragment;
import com.velsatec.airnews.businesslogic.pojo.PojoMenu;
import com.velsatec.airnews.businesslogic.viewmodel.fragment.fromArchives.ViewModeFromArchives;
import com.velsatec.airnews.businesslogic.viewmodel.fragment.special_programs.ViewModelSpecialPrograms;
import com.velsatec.airnews.view.activity.ActivityMain;
import fragment.ListingFragment;
import fragment.ProgramDetailFragment;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** The drawer's Programs (programmes, a programme's episodes) and Archives, from the server stand-in. */
public class ProgrammesTest extends StandInTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The hub, with the drawer's row of that title tapped. */
    private ActivityMain openFromDrawer(int titleId) throws Exception {
        // englishHub() supplies a hub already set to English.
        ActivityMain hub = englishHub();
        List<PojoMenu> menus = hub.getViewModel().getMenus();
        // Linear search for the menu entry with this title; an absent title ends in
        // IndexOutOfBoundsException.
        int row = 0;
        while (menus.get(row).getName() != titleId) row++;
        ExpandableListView list = hub.getBinding().expandableMenu;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        settle(30);
        return hub;
    }

    private static List<String> requests(String path) {
        // Keeps the recorded request strings that contain path; toList() returns an unmodifiable
        // list.
        return StandInServer.requests().stream().filter(r -> r.contains(path)).toList();
    }

    @Test
    public void programmesOpenTheirEpisodesWhichPlayInTheHubsPlayer() throws Exception {
        ActivityMain hub = openFromDrawer(R.string.main_programs);
        RecyclerView programmes = ((ListingFragment) hub.getCurrentFragment()).getBinding().programsList;
        // both pages of the stand-in's six programmes: the second loads as the first page's last row shows
        assertEquals(6, programmes.getAdapter().getItemCount());
        assertEquals("Programs", hub.getBinding().toolbar.getTitle().toString());

        // Position 2 is the third programme; its slug and id must reach the detail fragment.
        programmes.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle(30);
        ProgramDetailFragment detail = (ProgramDetailFragment) hub.getCurrentFragment();
        assertEquals("krishi-darshan", detail.getProgramSlug());
        assertEquals(103, detail.getProgramId());
        RecyclerView episodes = detail.getBinding().episodesList;
        // Two episodes show, and the empty view stays hidden.
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertEquals(View.GONE, detail.getBinding().state.findViewById(R.id.emptyView).getVisibility());

        // Tapping the second episode puts its URL on the shared player. idle() runs the posted
        // work first, so the hub's music bar is visible and shows the episode title.
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://broadcaster.example/pb/audio/episode-5202.mp3", ((MyApplication) app).getPlayer().getCurrentItem().getUrl());
        assertEquals(View.VISIBLE, hub.getBinding().musicPlayer.getVisibility());
        assertEquals("Saving water on small farms", hub.getBinding().title.getText().toString());
    }

    @Test
    public void thePageAfterTheLastIsNeverAskedFor() throws Exception {
        ActivityMain hub = openFromDrawer(R.string.main_programs);
        RecyclerView programmes = ((ListingFragment) hub.getCurrentFragment()).getBinding().programsList;
        // Baseline request count. Scrolling to the last of six rows must ask for nothing more, and
        // page 3 is never requested.
        int asked = requests("specialprogramslist").size();
        programmes.scrollToPosition(5);
        settle(30);
        assertEquals(6, programmes.getAdapter().getItemCount());
        assertEquals(asked, requests("specialprogramslist").size());
        assertTrue(requests("specialprogramslist?limit=10&page=3").isEmpty());
    }

    @Test
    public void aFailingFeedShowsTheErrorStateAndRetryLoadsIt() throws Exception {
        // The feed fails only while the hub opens; clearing the failure in finally lets the retry
        // below succeed.
        StandInServer.fail("specialprogramslist");
        ActivityMain hub;
        try {
            hub = openFromDrawer(R.string.main_programs);
        } finally {
            StandInServer.fail(null);
        }
        ListingFragment listing = (ListingFragment) hub.getCurrentFragment();
        View state = listing.getBinding().state;
        assertEquals(View.VISIBLE, state.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(app.getString(R.string.msg_error_general), ((TextView) state.findViewById(R.id.errorText)).getText().toString());
        // In the error state the list has no rows; a retry reloads both pages, six rows.
        assertEquals(0, listing.getBinding().programsList.getAdapter().getItemCount());

        state.findViewById(R.id.retryButton).performClick();
        settle(30);
        assertEquals(View.GONE, state.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(6, listing.getBinding().programsList.getAdapter().getItemCount());
    }

    @Test
    public void aPageAskedForOfflineLoadsOnTheNextScrollOnceOnline() throws Exception {
        // Only the second page fails, so just the first page's four rows show.
        StandInServer.fail("specialprogramslist?limit=10&page=2");
        ActivityMain hub;
        try {
            hub = openFromDrawer(R.string.main_programs);
        } finally {
            StandInServer.fail(null);
        }
        ListingFragment listing = (ListingFragment) hub.getCurrentFragment();
        RecyclerView programmes = listing.getBinding().programsList;
        assertEquals(4, programmes.getAdapter().getItemCount());
        // ViewModelProvider with the same owner returns the instance the fragment uses, so its
        // handler is the one that loads pages.
        ViewModelSpecialPrograms programs = new ViewModelProvider(listing).get(ViewModelSpecialPrograms.class);
        scrolledToTheEndOfflineThenOnline(programs.getHandler(), programmes);
        settle(30);
        assertEquals(6, programmes.getAdapter().getItemCount());
    }

    @Test
    public void archivesListTheLanguagesCategoriesAndFilterThem() throws Exception {
        ActivityMain hub = openFromDrawer(R.string.main_archives);
        ArchiveFragment archive = (ArchiveFragment) hub.getCurrentFragment();
        RecyclerView categories = archive.getBinding().archiveList;
        assertEquals(4, categories.getAdapter().getItemCount());
        // The first archives request carries language=en, taken from the hub's English setting.
        assertTrue(requests("fromarchiveslist?device_id=").get(0).contains("language=en"));

        EditText filter = archive.getBinding().archiveFilter;
        // "music" matches one category. A subcategory's title also matches and shows its parent
        // category's row. Clearing the text restores all four.
        filter.setText("music");
        assertEquals(1, categories.getAdapter().getItemCount());
        filter.setText("radio plays"); // a subcategory's title
        // Runs pending main-looper work so the filtered row is laid out before its view holder is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, categories.getAdapter().getItemCount());
        View row = categories.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Drama and Features", ((TextView) row.findViewById(R.id.categoryTitle)).getText().toString());
        filter.setText("");
        assertEquals(4, categories.getAdapter().getItemCount());
    }

    @Test
    public void reloadingTheArchivesReplacesThemInsteadOfAddingThemAgain() throws Exception {
        ActivityMain hub = openFromDrawer(R.string.main_archives);
        ArchiveFragment archive = (ArchiveFragment) hub.getCurrentFragment();
        // Same view-model instance as the fragment. Loading again must leave four rows, not eight,
        // so results replace the list rather than append to it.
        new ViewModelProvider(archive).get(ViewModeFromArchives.class).loadArchives(); // as its retry does
        settle(30);
        assertEquals(4, archive.getBinding().archiveList.getAdapter().getItemCount());
    }
}
