/*
 * Shows the bookmarked news stored in the local database as a single-column vertical list. The
 * adapter is attached empty, then filled with the rows from DatabaseHelper.getNewsBookmarks() and
 * refreshed. When that query returns nothing, a short toast says so and the list stays empty.
 */
package com.velsatec.airnews;

import Adapter.NewsHeadAdp;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NewsBookmarks extends AppCompatActivity {

    ImageView back;
    RecyclerView recyclerView;
    NewsHeadAdp newsHeadAdp;
    DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.mainTheme);
        setContentView(R.layout.activity_news_bookmarks);

        back=findViewById(R.id.bookmarkback);

        recyclerView = findViewById(R.id.bookmarkList);
        databaseHelper = new DatabaseHelper(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(NewsBookmarks.this,1,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Attached with an empty list first so the RecyclerView has an adapter before the
        // bookmarks are loaded into it.
        newsHeadAdp = new NewsHeadAdp(new ArrayList<>(),this,true);
        recyclerView.setAdapter(newsHeadAdp);


        if (databaseHelper.getNewsBookmarks().size() == 0){
            Toast.makeText(this, "No News Bookmark Available", Toast.LENGTH_SHORT).show();
        }
        newsHeadAdp.setNewsDetails(databaseHelper.getNewsBookmarks());
        // notifyDataSetChanged redraws every row because the whole list was replaced.
        newsHeadAdp.notifyDataSetChanged();

        back.setOnClickListener(view -> onBackPressed());

    }
}
