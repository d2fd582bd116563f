/*
 * Hosts the radio player screen: creating the activity only runs the superclass setup and inflates
 * activity_radio_player, while the fields hold lists, adapters, lookup maps and playback settings
 * that the shown code declares with starting values but does not yet read or change.
 */
package com.velsatec.airnews;

import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.velsatec.airnews.view.activity.ActivityMain;

public class RadioPlayerActivity extends AppCompatActivity {
    private List<Info> infoList = new ArrayList<>();
    private List<Info> searchList = new ArrayList<>();
    private List<Info> favRadioList = new ArrayList<>();
    private HashMap<String, Integer> hashMap = new HashMap<>();
    private ListAdapter mAdapter;
    private ListAdapter mAdapterSearch;
    private ListAdapter mAdapterFavRadio;

    private PlayerControlView playerControlView;
    private ImageButton favButton;
    /**
     * Read from the static field once, when the activity is constructed; a later change to
     * ActivityMain.mediaPlayerService is not seen here.
     */
    private MediaPlayerService mediaPlayerService = ActivityMain.mediaPlayerService;
    private int radioLayout;
    private RecyclerView radioListView;
    private CircularSeekBar volumeSeekBar;
    private String thumb = null;
    /**
     * Starts as "Radio" and, like lang below, keeps this fixed default until some code assigns a
     * new value.
     */
    private String type = "Radio";
    private String lang = "english";
    private String url = null;
    private String category = null;
    private int index = 0;
    private boolean fromBottomPlayer = false;
    private GoogleMap mMap;
    /**
     * Default channel name, kept until a different channel name is assigned.
     */
    private String radioChannelName = "All India Radio";
    private String radioChannelId = "";
    private List<RadioMapMarkers> radioMapMarkers = new ArrayList<>();
    private HashMap<String, Integer> radioMapMarkersHashMap = new HashMap<>();
    private HashMap<String, Integer> radioIdIndexHashMap = new HashMap<>();
    private HashMap<String, Pair<String, String>> radioSocialNetworkLinks = new HashMap<>();
    private HashMap<String, String> radioProgramGuide = new HashMap<>();
    private int tag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first so the activity's base setup runs before the layout is
        // inflated into it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_player);


    }
}
