/*
 * Shows the podcast categories held in ActivityMain.podCastModelList as a two-column grid, with a
 * back button that closes the screen through onBackPressed.
 */
package com.velsatec.airnews;

import Adapter.PodCastCategoryAdpter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.velsatec.airnews.view.activity.ActivityMain;

public class Podcast_Hour_News extends AppCompatActivity {

   RecyclerView recyclerView;
   PodCastCategoryAdpter categoryAdpter;
   ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set before setContentView so the layout inflates with mainTheme.
        setTheme(R.style.mainTheme);

        setContentView(R.layout.podcast_hourly_news);

        recyclerView = findViewById(R.id.hournewsRecycleView);

        // The 2 is the column count, so categories fill rows of two cells.
        GridLayoutManager layoutManager=new GridLayoutManager(this,2);

        recyclerView.setLayoutManager(layoutManager);
        // The adapter takes ActivityMain.podCastModelList directly, so the grid shows whatever
        // that list holds when this activity is created.
        categoryAdpter= new PodCastCategoryAdpter(ActivityMain.podCastModelList,Podcast_Hour_News.this);
        recyclerView.setAdapter(categoryAdpter);

        back=findViewById(R.id.pback);
        back.setOnClickListener(v->
                onBackPressed());
    }
}
