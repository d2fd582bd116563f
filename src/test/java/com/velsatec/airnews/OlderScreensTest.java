package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.velsatec.airnews.view.activity.ActivityChooseLanguage;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The older screens that nothing in the program opens, each opened by an explicit intent with the extras it reads. */
public class OlderScreensTest extends StandInTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void player() throws Exception {
        AppHost.bind(Services.MyService.class);
    }

    private <T extends Activity> T open(Class<T> screen, String... extras) throws Exception {
        Intent intent = new Intent(app, screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(30);
        return activity;
    }

    private static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void olderSplashOfflineOffersRetryWhichOnlineStoresTheStationsAndOpensTheLanguageScreen() throws Exception {
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Splash splash = open(Splash.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.error).getVisibility());
        assertEquals("No internet connection", text(splash, R.id.error));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        splash.findViewById(R.id.retry).performClick();
        settle(30);
        assertEquals(View.GONE, splash.findViewById(R.id.error).getVisibility());
        assertEquals(ActivityChooseLanguage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // the radio screen lists the stations the splash stored
        assertEquals(5, rows(open(Audio_stream.class), R.id.recyclermusic));
    }

    @Test
    public void splashActivityOfflineSaysSoAndOnlineOpensTheLanguageScreenOnAFirstRun() throws Exception {
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        SplashActivity offline = open(SplashActivity.class);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(offline).getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        SplashActivity splash = open(SplashActivity.class);
        assertEquals(ActivityChooseLanguage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsListTheFeed() throws Exception {
        Notification notifications = open(Notification.class);
        assertEquals(3, rows(notifications, R.id.notrecycle));
    }

    @Test
    public void magazineListsTheFirstPageOfItsProgrammesEpisodes() throws Exception {
        Radio_Magzine_Activity_List magazine = open(Radio_Magzine_Activity_List.class, "pid", "301", "magtitle", "Evening Ragas", "mag_dec", "Ragas at dusk");
        assertEquals("Evening Ragas", text(magazine, R.id.mag_txt1));
        assertEquals(3, rows(magazine, R.id.maglistrecycler));
    }

    @Test
    public void newsPlayShowsTheHeadlineWithItsSourceAndDate() throws Exception {
        NewsPlay news = open(NewsPlay.class, "newsid", "7", "txt1", "Budget passed", "detailstxt", "<p>The house passed the budget.</p>",
                "txt2", "<p>2026-12-14  10:30:00</p>", "txt3", "Riverside FM", "source_url", "https://news.example/7");
        assertEquals("Budget passed", text(news, R.id.ntxttit));
        assertEquals("Riverside FM Mon, 14-12-26 | 10:30 AM", text(news, R.id.ntxttit1));
    }

    @Test
    public void newsPlayTakesADateAndTextWithoutParagraphTagsAndStartsWithoutADate() throws Exception {
        NewsPlay news = open(NewsPlay.class, "newsid", "7", "txt1", "Budget passed", "detailstxt", "The house passed the budget.",
                "txt2", "2026-12-14  10:30:00", "txt3", "Riverside FM", "source_url", "https://news.example/7");
        assertEquals("Riverside FM Mon, 14-12-26 | 10:30 AM", text(news, R.id.ntxttit1));
        assertEquals("The house passed the budget.", text(news, R.id.ntxttit2));
        assertEquals("Budget passed", text(open(NewsPlay.class, "newsid", "7", "txt1", "Budget passed", "detailstxt", "<p>The house passed the budget.</p>"), R.id.ntxttit));
    }

    @Test
    public void newsPlayReadsAloudAfterItIsLeftAndShownAgain() throws Exception {
        new SaveLang(app).setLang("English", null, null, null);
        Intent intent = new Intent(app, NewsPlay.class).putExtra("newsid", "7").putExtra("txt1", "Budget passed")
                .putExtra("detailstxt", "<p>The house passed the budget.</p>").putExtra("txt2", "<p>2026-12-14  10:30:00</p>");
        ActivityController<NewsPlay> news = Robolectric.buildActivity(NewsPlay.class, intent).setup();
        news.pause().stop().restart().start().resume();
        news.get().findViewById(R.id.textspeachbtn).performClick();
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertEquals("The house passed the budget.", spoken.trim());
    }

    /** Fed by the hub's lists or by nothing: they start, empty. */
    @Test
    public void listFedAndStaticScreensStart() throws Exception {
        open(NewsTab.class);
        open(Podcast_Hour_News.class);
        open(Radio_Magzine_Activity.class);
        assertEquals("Morning News", text(open(PodCast_News.class, "newscat", "Morning News"), R.id.pod_txt1));
        open(NewsBookmarksActivity.class);
        open(RadioPlayerActivity.class);
        open(AboutUs.class);
        open(AboutUsActivity.class);
        open(TermofUse.class);
        open(TermsActivity.class);
    }
}
