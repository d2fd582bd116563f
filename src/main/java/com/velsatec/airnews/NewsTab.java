/*
 * Builds a tabbed screen of news categories: one tab is added per name in ActivityMain.catList,
 * and a HeadAdapter of that size feeds the ViewPager. Two listeners keep the pager and the tab
 * strip in step in both directions.
 */
package com.velsatec.airnews;

import Adapter.HeadAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velsatec.airnews.view.activity.ActivityMain;

/**
 * Hosts one tab per entry in ActivityMain.catList, each with its own ViewPager page.
 */
public class NewsTab extends AppCompatActivity {
    TabLayout tab;
    ViewPager simpleViewPager;
    HeadAdapter adapter;
    ImageView back;
    SaveLang saveLang;
    String RNews_URL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.mainTheme);
        setContentView(R.layout.activity_news_tab);

        back=findViewById(R.id.nsback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        saveLang = new SaveLang(NewsTab.this);
        RNews_URL = saveLang.getNewsURL();

        simpleViewPager = findViewById(R.id.newsViewPager);
        tab = findViewById(R.id.newsTabLayout);

            // catList is read once here in onCreate, so entries added afterwards create no tabs on
            // this screen.
            for (String s : ActivityMain.catList) {
                tab.addTab(tab.newTab().setText(s));
            }
            // The page count is read from the tab strip, so the tabs must be added before the
            // adapter is built.
            adapter = new HeadAdapter(getSupportFragmentManager(), tab.getTabCount());
            simpleViewPager.setAdapter(adapter);
            // Swiping the pager moves the tab indicator, and the tab listener below does the
            // reverse.
            simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
            tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A tapped tab's position is the page index, since tabs and pages were created
                    // in the same order.
                    simpleViewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Exactly two tabs share the width, and any other count scrolls.
            if (tab.getTabCount() == 2) {
                tab.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tab.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

    }

}
