package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.velsatec.airnews.view.activity.ActivityMain;
import org.junit.Test;
import standin.StandInServer;

/** The hub's home tab, filled from the feeds the server stand-in answers. */
public class HomeTest extends StandInTest {
    private NewHomeFragment home() throws Exception {
        ActivityMain hub = englishHub();
        settle(40);
        return (NewHomeFragment) hub.getCurrentFragment();
    }

    @Test
    public void homeShowsItsSectionsFromTheServer() throws Exception {
        View view = home().getView();
        RecyclerView headlines = view.findViewById(R.id.newsHeadlinesRecyclerView);
        assertEquals(View.VISIBLE, view.findViewById(R.id.newsHeadlinesRelativeLayout).getVisibility());
        assertTrue(headlines.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.radioRelativeLayout).getVisibility());
        assertTrue(((RecyclerView) view.findViewById(R.id.radioRecyclerView)).getAdapter().getItemCount() > 0);
        assertTrue(StandInServer.requests().toString().contains("api_pb_news_.php?langs="));
    }

    @Test
    public void aFailingFeedHidesItsSectionOnly() throws Exception {
        StandInServer.fail("getRadioChannels");
        try {
            View view = home().getView();
            assertEquals(View.GONE, view.findViewById(R.id.radioRelativeLayout).getVisibility());
            assertEquals(View.VISIBLE, view.findViewById(R.id.newsHeadlinesRelativeLayout).getVisibility());
        } finally {
            StandInServer.fail(null);
        }
    }

    @Test
    public void tappingAHeadlineOpensItsNews() throws Exception {
        NewHomeFragment home = home();
        RecyclerView headlines = home.getView().findViewById(R.id.newsHeadlinesRecyclerView);
        View row = headlines.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        headlines.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        headlines.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent news = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        // the first headline of the stand-in's news feed (stubs/server/data)
        assertEquals("New public library opens in Harbour Town", news.getStringExtra("title"));
        assertTrue(news.hasExtra("newsId"));
        assertTrue(news.hasExtra("link"));
    }
}
