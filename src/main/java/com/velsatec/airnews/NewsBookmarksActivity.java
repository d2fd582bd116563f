/*
 * Shows the bookmarks stored by DatabaseHelper as a two-column grid, using NewsListAdapter over a
 * list that this activity owns and refills. onCreate wires up the back button, the grid, the item
 * click and the pull-to-refresh listener, and then does the first load itself. Each bookmark is
 * copied into a new News with type 2, so the adapter draws it with the list row layout. Tapping an
 * item opens NewsActivity with the item's fields as extras, but only when ActivityMain reports a
 * connection.
 */
package com.velsatec.airnews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import com.velsatec.airnews.view.activity.ActivityMain;

public class NewsBookmarksActivity extends AppCompatActivity {
    private RecyclerView newsview;
    private NewsListAdapter mAdapter;
    /**
     * The adapter holds this same list object. Every load therefore clears and refills it in place
     * and then notifies the adapter; assigning a new list here would leave the grid showing the
     * old one.
     */
    private List<News> newsHeadlinesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_bookmarks);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        newsview = findViewById(R.id.newsview);

        // The list is still empty here and stays empty until the load at the end of onCreate.
        mAdapter = new NewsListAdapter(newsHeadlinesList, NewsBookmarksActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        newsview.setLayoutManager(mLayoutManager);
        newsview.setItemAnimator(new DefaultItemAnimator());
        newsview.setAdapter(mAdapter);
        newsview.setNestedScrollingEnabled(false);
        newsview.addOnItemTouchListener(new RecyclerTouchListener(this, newsview, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // position comes from the touch listener and indexes this list directly, so it
                // must match what the adapter currently shows.
                News news = newsHeadlinesList.get(position);
                // Items whose id is 9 do nothing on tap. Every copy made in this class has id 2,
                // so bookmarks always pass this check.
                if(!(news.getId()==9)){
                    // Relies on ActivityMain's instance existing. When offline, the notice is
                    // shown on ActivityMain's layout, not on this screen.
                    if(ActivityMain.getInstance().checkConnection()) {
                        Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
                        // These keys must match the names NewsActivity reads, including the
                        // spelling "rightAllign".
                        intent.putExtra("newsId", news.getNewsId());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("content", news.getContent());
                        intent.putExtra("link", news.getLink());
                        intent.putExtra("pubDate", news.getPubDate());
                        intent.putExtra("image", news.getImage());
                        intent.putExtra("source", news.getSource());
                        intent.putExtra("views", news.getViews());
                        intent.putExtra("rightAllign", news.getRightAlign());
                        startActivity(intent);
                    } else {
                        Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        }));

        SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rebuilds the list the same way as the initial load at the end of onCreate.
                DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
                databaseHelper.close();
                newsHeadlinesList.clear();
                List<News> newsBookmarks = databaseHelper.getNewsBookmarks();
                for(int i=0; i<newsBookmarks.size(); i++){
                    News news = new News(2, newsBookmarks.get(i).getNewsId(), newsBookmarks.get(i).getTitle(), newsBookmarks.get(i).getContent(), newsBookmarks.get(i).getImage(), newsBookmarks.get(i).getPubDate(), newsBookmarks.get(i).getLink(), newsBookmarks.get(i).getSource(), null, newsBookmarks.get(i).getRightAlign());
                    newsHeadlinesList.add(news);
                }
                mAdapter.notifyDataSetChanged();
                // Without this call the refresh spinner keeps turning after the list is rebuilt.
                pullToRefresh.setRefreshing(false);
            }
        });

        // Initial load: reads the bookmarks once, closes the helper, and copies each one into a
        // type-2 News so that getItemViewType picks the list row layout.
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        newsHeadlinesList.clear();
        List<News> newsBookmarks = databaseHelper.getNewsBookmarks();
        databaseHelper.close();
        for(int i=0; i<newsBookmarks.size(); i++){
            News news = new News(2, newsBookmarks.get(i).getNewsId(), newsBookmarks.get(i).getTitle(), newsBookmarks.get(i).getContent(), newsBookmarks.get(i).getImage(), newsBookmarks.get(i).getPubDate(), newsBookmarks.get(i).getLink(), newsBookmarks.get(i).getSource(), null, newsBookmarks.get(i).getRightAlign());
            newsHeadlinesList.add(news);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Lets an anonymous click handler be passed where RecyclerTouchListener expects its
     * ClickListener, and gives it the tapped adapter position.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener{
        public void onClick(android.view.View view, final int position);
    }
}
