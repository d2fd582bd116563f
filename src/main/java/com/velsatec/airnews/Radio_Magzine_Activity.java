package com.velsatec.airnews;

import Adapter.MagAdpter;

import Model.AudioModel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import com.velsatec.airnews.view.activity.ActivityMain;

/**
 * Grid of magazine categories with a title search box. Items come from ActivityMain.magTypelList,
 * so that list must be filled before this screen opens; an empty list shows an empty grid.
 */
public class Radio_Magzine_Activity extends AppCompatActivity {
    RecyclerView magrecycl;
    MagAdpter magAdapter;
    EditText serachtxt;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.mainTheme);
        setContentView(R.layout.activity_radio_magzine);

        back = findViewById(R.id.rgback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        magrecycl = findViewById(R.id.magrecycler);
        magrecycl.hasFixedSize();
        // Three columns, vertical, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Radio_Magzine_Activity.this,3,RecyclerView.VERTICAL,false);
        magrecycl.setLayoutManager(gridLayoutManager);

        serachtxt = findViewById(R.id.magsearchtxt);

        //Set Adapter

        magAdapter = new MagAdpter(ActivityMain.magTypelList,getApplicationContext(),false);
        magrecycl.setAdapter(magAdapter);

        serachtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so deleting characters widens the results again.
                filter(editable.toString());
            }
        });
    }


    /**
     * Case-insensitive substring match on titles. getTitle() must not return null. The shared
     * source list is never modified; the adapter gets a new list each time.
     */
    private void filter(String text) {
        // Creating a new array list to filter our data
        List<AudioModel> filteredList = new ArrayList<>();
        // Running a for loop to compare elements
        for (AudioModel item : ActivityMain.magTypelList) {
            // Checking if the element contains the search query
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                // Adding the item to the filtered list
                filteredList.add(item);
            }
        }

        magAdapter.filterList(filteredList);

    }
}
