/*
 * Shows the radio channels fetched from a remote JSON list in a grid, a list or a map, and plays
 * the one the user picks through the application's shared player. A background task builds one
 * flat list in which each run of channels from the same state is preceded by a header entry, a map
 * from channel id to its position in that list, and groups of channels keyed by location for map
 * markers. Favourite and search lists are copies whose radio id field holds the position in the
 * flat list, so a tap on them resolves back to that list before playing. Every play request goes
 * through setRadioPlayer, which records the current id, name and position that the share,
 * favourite, next, previous and view-count actions read afterwards.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import com.velsatec.airnews.view.activity.ActivityMain;
import V.AppPlayerController;

public class AudioPlayerActivity extends AppCompatActivity implements OnMapReadyCallback {

    private ImageButton favButton;
    private RadioListAdapter favRadioListAdapter;
    private RadioListAdapter searchRadioListAdapter;
    private GoogleMap mMap;
    private RadioListAdapter radioListAdapter;
    private RecyclerView radioListView;

    /**
     * Flat list behind the main adapter: state headers with id 0 and channels with id 2, filled
     * only by fetchRadios.onPostExecute.
     */
    private List<Radio> radioArrayList = new ArrayList<>();
    /**
     * Favourite channels with id 3, rebuilt by setFavRadioList; each entry's radio id is the
     * channel's position in radioArrayList.
     */
    private List<Radio> favRadioArrayList = new ArrayList<>();
    /**
     * Search matches rebuilt by updateSearchList; like favourites, each radio id holds a position
     * in radioArrayList.
     */
    private List<Radio> searchRadioArrayList = new ArrayList<>();

    /**
     * Read from ActivityMain's static field once, when the activity object is created.
     */
    private MediaPlayerService mediaPlayerService = ActivityMain.mediaPlayerService;
    /**
     * Favourites read from DatabaseHelper, keyed by radio id; the value is what deleteFavRadioRow
     * receives. It stays empty until setFavRadioList first runs.
     */
    private HashMap<String, Integer> hashMap = new HashMap<>();
    /**
     * Channels grouped by location string; a marker's tag is its index here.
     */
    private List<RadioMapMarkers> radioMapMarkers = new ArrayList<>();
    /**
     * Location string to index in the fetch task's marker list, used to add a channel to an
     * existing group.
     */
    private HashMap<String, Integer> radioMapMarkersHashMap = new HashMap<>();
    /**
     * Radio id to position in the flat list, headers included, so a channel tapped from a marker's
     * sub-list can be played at its full-list position.
     */
    private HashMap<String, Integer> radioIdIndexHashMap = new HashMap<>();
    /**
     * Index into radioMapMarkers of the marker tapped last, which decides what the list shows in
     * map mode.
     */
    private int tag = 0;
    /**
     * Layout choice: 0 grid, 1 list, 2 map.
     */
    private int radioLayout = 0;

    /**
     * Used by the share text and as the favourite's name until a channel is chosen.
     */
    private String radioChannelName = "All India Radio";
    private String radioChannelId = "";
    /**
     * Position in radioArrayList of the current channel, moved by Next and Previous and set by
     * setRadioPlayer. It starts at 1, so Next before any selection moves to the entry at 2.
     */
    private int index = 1;
    private PlayerControlView playerControlView;
    private CircularSeekBar volumeSeekBar;

    /**
     * Wires up all views and listeners, then starts the channel fetch, requests the map and loads
     * a banner ad. The lists are empty until the fetch ends, so the item listeners registered here
     * only fire on data that onPostExecute has already copied in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);

        ImageButton downBtn = findViewById(R.id.down);
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView searchRecyclerView = findViewById(R.id.searchListView);
        searchRecyclerView.setNestedScrollingEnabled(false);
        radioListView = findViewById(R.id.radioListView);
        radioListView.setNestedScrollingEnabled(false);
        RecyclerView favRadioListView = findViewById(R.id.favRadioListView);
        favRadioListView.setNestedScrollingEnabled(false);
        final ScrollView radioPlayerActivityScrollView = findViewById(R.id.radioPlayerActivityScrollView);
        ImageView mapTransparentImage = findViewById(R.id.mapTransparentImage);
        // The transparent image over the map keeps the ScrollView from taking map gestures: on
        // down and move it blocks interception and returns false so the touch still reaches the
        // map, and on up it allows scrolling again and consumes the event.
        mapTransparentImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        radioPlayerActivityScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        radioPlayerActivityScrollView.requestDisallowInterceptTouchEvent(false);
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        radioPlayerActivityScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    default:
                        return true;
                }
            }
        });
        final ImageButton closeSearch = findViewById(R.id.closeSearch);
        final RelativeLayout searchView = findViewById(R.id.searchView);
        final EditText searchText = findViewById(R.id.searchText);
        this.playerControlView = findViewById(R.id.playerControlViewRadio);
        // Restores the last chosen layout, defaulting to the grid when nothing is saved.
        SharedPreferences appDetails = getSharedPreferences("RadioLayout", MODE_PRIVATE);
        this.radioLayout = appDetails.getInt("radioLayout", 0);
        updateLayoutButtons(radioLayout);

        radioListAdapter = new RadioListAdapter(radioArrayList, AudioPlayerActivity.this);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        // Headers span all four columns and each channel takes one cell, so with entries [header,
        // A, B] the header fills a row and A and B sit side by side below it.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return radioArrayList.get(position).getId() != 0 ? 1 : 4;
            }
        });
        // Map mode uses a plain four-column grid, and any unknown value falls back to the grid
        // with header spans.
        switch (radioLayout) {
            case 0: {
                radioListView.setLayoutManager(gridLayoutManager);
                break;
            }
            case 1: {
                radioListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                break;
            }
            case 2: {
                radioListView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                break;
            }
            default:
                radioListView.setLayoutManager(gridLayoutManager);
        }
        radioListView.setItemAnimator(new DefaultItemAnimator());
        radioListView.setAdapter(radioListAdapter);

        favRadioListAdapter = new RadioListAdapter(favRadioArrayList, AudioPlayerActivity.this);
        favRadioListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        favRadioListView.setItemAnimator(new DefaultItemAnimator());
        favRadioListView.setAdapter(favRadioListAdapter);

        // Each layout button builds a fresh adapter over the full list, because a marker tap in
        // map mode swaps in an adapter over one location's channels, and it saves the choice
        // through PrefManager for the next launch.
        findViewById(R.id.gridView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioLayout = 0;
                updateLayoutButtons(radioLayout);
                new PrefManager(getApplicationContext()).radioLayoutDetails(radioLayout);
                radioListAdapter = new RadioListAdapter(radioArrayList, getApplicationContext());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return radioArrayList.get(position).getId() != 0 ? 1 : 4;
                    }
                });
                radioListView.setLayoutManager(gridLayoutManager);
                // The search list holds no headers, so a grid without span lookup gives every
                // match one cell.
                searchRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                radioListView.setAdapter(radioListAdapter);
                radioListView.setVisibility(View.VISIBLE);
                findViewById(R.id.mapLayout).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.listView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioLayout = 1;
                updateLayoutButtons(radioLayout);
                new PrefManager(getApplicationContext()).radioLayoutDetails(radioLayout);
                radioListAdapter = new RadioListAdapter(radioArrayList, getApplicationContext());
                radioListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                searchRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                radioListView.setAdapter(radioListAdapter);
                radioListView.setVisibility(View.VISIBLE);
                findViewById(R.id.mapLayout).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.mapView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioLayout = 2;
                updateLayoutButtons(radioLayout);
                new PrefManager(getApplicationContext()).radioLayoutDetails(radioLayout);
                radioListAdapter = new RadioListAdapter(radioArrayList, getApplicationContext());
                radioListView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                searchRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                radioListView.setAdapter(radioListAdapter);
                // In map mode the channel list stays hidden until a marker tap fills it with that
                // location's channels.
                radioListView.setVisibility(View.GONE);
                findViewById(R.id.mapLayout).setVisibility(View.VISIBLE);
            }
        });

        favButton = findViewById(R.id.favButton);
        // Toggles the current channel's favourite state: a channel found with a non-null value in
        // hashMap is deleted by that value, any other is inserted with its id and name.
        // setFavRadioList then reloads hashMap, so the next tap sees the new state.
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((hashMap.containsKey(radioChannelId)) && (hashMap.get(radioChannelId) != null)) {
                    Log.d("favRadio", "deleteFav");
                    favButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorGrey), PorterDuff.Mode.SRC_IN);
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    Log.d("favRadio", "id: " + hashMap.get(radioChannelId));
                    db.deleteFavRadioRow(hashMap.get(radioChannelId));
                    db.close();
                    setFavRadioList();
                } else {
                    Log.d("favRadio", "addFav");
                    favButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRed), PorterDuff.Mode.SRC_IN);
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    db.insertFavRadioRow(radioChannelId, radioChannelName);
                    db.close();
                    setFavRadioList();
                }
            }
        });

        // The share text uses the current channel name, so before any selection it names the
        // default one.
        findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareText = "Listen to " + radioChannelName + " Radio live on Prasar Bharati's NewsOnAir App. Download the App from https://play.google.com/store/apps/details?id=com.velsatec.airnews.";
                share.putExtra(Intent.EXTRA_SUBJECT, "newsonair");
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(share, "Share using"));
            }
        });
        radioListView.addOnItemTouchListener(new RecyclerTouchListener(AudioPlayerActivity.this, radioListView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // In map mode the position refers to the tapped marker's sub-list, so it is turned
                // into the flat-list position through radioIdIndexHashMap. If the id is absent,
                // unboxing null throws, the exception is logged and the position keeps its
                // sub-list value.
                if (radioLayout == 2) {
                    Radio radio = radioMapMarkers.get(tag).getRadioList().get(position);
                    try {
                        position = radioIdIndexHashMap.get(radio.getRadioId());
                    } catch (NullPointerException ex) {
                        Log.e("radioIdIndexHashMap", "NullPointerException");
                    }
                }

                Radio radio = radioArrayList.get(position);

                // A state header plays the channel after it.
                if (radio.getId() == 0) {
                    position++;
                    radio = radioArrayList.get(position);
                }

                setRadioPlayer(radio, position, false);
            }
        }));
        favRadioListView.addOnItemTouchListener(new RecyclerTouchListener(AudioPlayerActivity.this, favRadioListView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The favourite's radio id is a flat-list position written by setFavRadioList, not
                // a channel id. For example "7" plays radioArrayList entry 7.
                int posMain = Integer.parseInt(favRadioArrayList.get(position).getRadioId());
                setRadioPlayer(radioArrayList.get(posMain), posMain, false);
            }
        }));

        findViewById(R.id.nextChannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioArrayList.size() > 0) {
                    // Steps forward with wrap-around and skips a header by one more step. A header
                    // is always followed by its channel, so the extra step stays in range. With
                    // [H, A, B, H, C] and index 2, the modulo gives 3, a header, and index becomes
                    // 4 (C). From 4 it wraps to 0, a header, and lands on 1.
                    index = (index + 1) % radioArrayList.size();
                    if (radioArrayList.get(index).getId() == 0) {
                        index++;
                    }
                    setRadioPlayer(radioArrayList.get(index), index, false);
                }
            }
        });

        findViewById(R.id.prevChannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioArrayList.size() > 0) {
                    // Steps back with wrap-around, and steps back again past a header. With [H, A,
                    // B, H, C] and index 1, it goes to 0, a header, then to -1, which becomes 5 +
                    // -1 = 4 (C).
                    index = --index < 0 ? radioArrayList.size() + index : index;
                    if (radioArrayList.get(index).getId() == 0) {
                        index = --index < 0 ? radioArrayList.size() + index : index;
                    }
                    setRadioPlayer(radioArrayList.get(index), index, false);
                }
            }
        });

        // Initialise Volume Bar

        this.volumeSeekBar = findViewById(R.id.volumeSeekBar);
        // The bar's range and start value come from the player service, which receives every later
        // change through CircleSeekBarListener.
        this.volumeSeekBar.setMax(mediaPlayerService.getMaxVolume());
        this.volumeSeekBar.setProgress(mediaPlayerService.getVolume());
        this.volumeSeekBar.setOnSeekBarChangeListener(new CircleSeekBarListener());

        searchRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(AudioPlayerActivity.this, radioListView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Restores the player view and clears the query before playing. Clearing also
                // fires onTextChanged with empty text, which hides the search list again.
                findViewById(R.id.mainRadioPlayerLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.searchListRelativeView).setVisibility(View.GONE);
                closeSearch.setVisibility(View.GONE);
                searchText.getText().clear();

                // The match's radio id is its flat-list position, set in updateSearchList.
                int posMain = Integer.parseInt(searchRadioArrayList.get(position).getRadioId());
                setRadioPlayer(radioArrayList.get(posMain), posMain, false);
            }
        }));

        closeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.mainRadioPlayerLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.searchListRelativeView).setVisibility(View.GONE);
                searchText.getText().clear();
                closeSearch.setVisibility(View.GONE);
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query shows the player again; any other text hides it and refilters the
                // matches on every keystroke.
                if (s.toString().length() == 0) {
                    findViewById(R.id.mainRadioPlayerLayout).setVisibility(View.VISIBLE);
                    findViewById(R.id.searchListRelativeView).setVisibility(View.GONE);
                    closeSearch.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.mainRadioPlayerLayout).setVisibility(View.GONE);
                    findViewById(R.id.searchListRelativeView).setVisibility(View.VISIBLE);
                    closeSearch.setVisibility(View.VISIBLE);
                    updateSearchList(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        searchRadioListAdapter = new RadioListAdapter(searchRadioArrayList, AudioPlayerActivity.this);
        // Matches the search list to the saved layout: one column for the list layout, otherwise a
        // four-column grid.
        searchRecyclerView.setLayoutManager(this.radioLayout == 1 ? new LinearLayoutManager(getApplicationContext()) : new GridLayoutManager(getApplicationContext(), 4));
        searchRecyclerView.setItemAnimator(new DefaultItemAnimator());
        searchRecyclerView.setAdapter(searchRadioListAdapter);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs when the map is available, which may be before or after the channel
        // fetch completes.
        mapFragment.getMapAsync(this);

        // The player panel stays hidden until setRadioPlayer is given a channel.
        findViewById(R.id.radioPlayer).setVisibility(View.GONE);
        // Fetches channels off the main thread. The task fills lists of its own in doInBackground;
        // onPostExecute moves them into the adapters' lists and notifies the adapters.
        new fetchRadios().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://prasarbharati.org/pb/code/index.php/channels/getRadioChannels");

        // Applies child-directed treatment and a G rating ceiling to every ad request before the
        // banner loads.
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Initiate a generic request to load it with an ad
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size
        AdSize adSize = getAdSize();
        // The size is set before loadAd, since a banner has to have a size when it loads.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Adaptive banner size for the full screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Reads the display metrics to turn the screen width into density-independent pixels.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // The adaptive banner wants a width in dp. For example, 1080 px at density 2.75 gives 392
        // dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Rebuilds the matches as a case-insensitive substring search over channel titles, skipping
     * headers. A match's radio id holds its flat-list position, so the query "del" against "AIR
     * Delhi" at position 5 adds an entry whose id is "5". An empty result leaves an empty list.
     */
    private void updateSearchList(String name) {
        searchRadioArrayList.clear();
        for (int i = 0; i < radioArrayList.size(); i++) {
            if (((radioArrayList.get(i).getId() != 0) && (radioArrayList.get(i).getTitle().toLowerCase().contains(name.toLowerCase())))) {
                searchRadioArrayList.add(new Radio(2, String.valueOf(i), radioArrayList.get(i).getTitle(), radioArrayList.get(i).getLink(), radioArrayList.get(i).getThumbnail(), radioArrayList.get(i).getLatitude(), radioArrayList.get(i).getLongitude(), radioArrayList.get(i).getLocation(), radioArrayList.get(i).getStatename(), radioArrayList.get(i).getFacebookLink(), radioArrayList.get(i).getTwitterLink(), radioArrayList.get(i).getPrgGuide()));
            }
        }
        searchRadioListAdapter.notifyDataSetChanged();
    }

    /**
     * Downloads and parses the channel list off the main thread. It returns its input URL, which
     * onPostExecute ignores.
     */
    class fetchRadios extends AsyncTask<String, Void, String> {
        private List<Radio> radios;
        private List<RadioMapMarkers> markers;

        @Override
        protected String doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // The body is read line by line and rejoined with newlines before parsing. A read
                // error keeps whatever text was read so far.
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                try {
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append('\n');
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Made only after the download finishes, so a failed connection leaves the
                    // previous lists in place.
                    radios = new ArrayList<>();
                    markers = new ArrayList<>();
                    // Each element needs every key read below, since getString throws when a key
                    // is absent. The exception is caught below, so the lists built up to that
                    // element remain and are still copied in by onPostExecute.
                    JSONObject jsonObj = new JSONObject(sb.toString());
                    JSONObject jsonPayload = jsonObj.getJSONObject("payload");
                    JSONArray jsonArray = jsonPayload.getJSONArray("radiolist");
                    // Header detection compares each state with the one before,
                    // case-insensitively, starting from an empty name. States Delhi, delhi, Goa
                    // give [H(Delhi), ch1, ch2, H(Goa), ch3]. A state that appears again after
                    // another gets a second header.
                    String previousStatename = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject radioJson = jsonArray.getJSONObject(i);
                        String link = radioJson.getString("link");
                        String title = radioJson.getString("title");
                        String thumbnail = radioJson.getString("thumbnail");
                        String id = radioJson.getString("id");
                        String latitude = radioJson.getString("latitude");
                        String longitude = radioJson.getString("longitude");
                        String statename = radioJson.getString("statename");
                        String location = radioJson.getString("location");
                        String facebookLink = radioJson.getString("facebook_link");
                        String twitterLink = radioJson.getString("twitter_link");
                        String prgGuide = radioJson.getString("prg_guide");

                        // Add a state header whenever the state changes
                        if ((statename != null) && (!previousStatename.toLowerCase().equals(statename.toLowerCase()))) {
                            radios.add(new Radio(0, null, null, null, null, null, null, null, statename, null, null, null));
                            previousStatename = statename;
                        }
                        // Add Channel to List
                        Radio radio = new Radio(2, id, title, link, thumbnail, latitude, longitude, location, statename, facebookLink, twitterLink, prgGuide);
                        radios.add(radio);
                        // The position is taken after adding, headers included, so it equals the
                        // channel's index in radioArrayList once onPostExecute copies the list.
                        radioIdIndexHashMap.put(id, radios.size() - 1);

                        // Channels whose location strings match exactly share one marker group,
                        // and the group keeps the first channel's coordinates.
                        if (radioMapMarkersHashMap.get(location) != null) {
                            Integer myHashValue = radioMapMarkersHashMap.get(location);
                            RadioMapMarkers radioMapMarkers = markers.get(myHashValue);
                            radioMapMarkers.getRadioList().add(radio);
                        } else {
                            List<Radio> radioList = new ArrayList<>();
                            radioList.add(radio);
                            RadioMapMarkers radioMapMarker = new RadioMapMarkers(1, location, latitude, longitude, radioList);
                            markers.add(radioMapMarker);
                            radioMapMarkersHashMap.put(location, markers.size() - 1);
                        }
                    }
                } catch (Exception e) {
                    Log.e("JSON", "Exception: " + e.getMessage());
                }
            } catch (MalformedURLException e) {
                Log.e("", "MalformedURLException: " + e.getMessage());
            } catch (ProtocolException e) {
                Log.e("", "ProtocolException: " + e.getMessage());
            } catch (IOException e) {
                Log.e("", "IOException: " + e.getMessage());
            } catch (Exception e) {
                Log.e("", "Exception: " + e.getMessage());
            }
            return urls[0];
        }

        @Override
        protected void onPostExecute(String data) {
            // Lists are replaced only when parsing started. Otherwise the adapters are refreshed
            // over the old contents.
            if (radios != null) {
                radioArrayList.clear();
                radioArrayList.addAll(radios);
                radioMapMarkers.clear();
                radioMapMarkers.addAll(markers);
            }
            radioListAdapter.notifyDataSetChanged();
            // Favourites are rebuilt after the copy because their radio ids are positions in the
            // new list.
            setFavRadioList();
            setMarkers();
            if (radioLayout == 2) {
                findViewById(R.id.mapLayout).setVisibility(View.VISIBLE);
                radioListView.setVisibility(View.GONE);
            } else {
                findViewById(R.id.mapLayout).setVisibility(View.GONE);
            }
            // Restores the last played radio with reuse set, so a stream already playing in the
            // shared player is attached rather than restarted.
            SharedPreferences appDetails = getSharedPreferences("AudioPlayerDetails", MODE_PRIVATE);
            String type = appDetails.getString("type", "");
            if (type.equals("radio")) {
                setRadioPlayer(new Radio().JsonToRadio(appDetails.getString("detailsJson", "")), appDetails.getInt("position", 0), true);
            }
        }
    }

    /**
     * Clears and notifies first, then reloads favourites from the database and copies every
     * matching channel in flat-list order, storing its position as the radio id. The favourites
     * row is hidden when nothing matches. Both the favourite button and onPostExecute call this,
     * and hashMap is replaced each time.
     */
    void setFavRadioList() {
        favRadioArrayList.clear();
        favRadioListAdapter.notifyDataSetChanged();
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        hashMap = dbHelper.getFavRadioChannels();
        for (int i = 0; i < radioArrayList.size(); i++) {
            if ((hashMap.containsKey(radioArrayList.get(i).getRadioId()))) {
                favRadioArrayList.add(new Radio(3, String.valueOf(i), radioArrayList.get(i).getTitle(), radioArrayList.get(i).getLink(), radioArrayList.get(i).getThumbnail(), radioArrayList.get(i).getLatitude(), radioArrayList.get(i).getLongitude(), radioArrayList.get(i).getLocation(), radioArrayList.get(i).getStatename(), radioArrayList.get(i).getFacebookLink(), radioArrayList.get(i).getTwitterLink(), radioArrayList.get(i).getPrgGuide()));
            }
        }
        if (favRadioArrayList.size() == 0) {
            findViewById(R.id.favLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.favLayout).setVisibility(View.VISIBLE);
        }
        favRadioListAdapter.notifyDataSetChanged();
        dbHelper.close();
    }

    /**
     * Loads a channel into the player panel. Details and a non-negative position are required, or
     * nothing changes. The position becomes the current index for Next and Previous. It updates
     * the title, programme guide, favourite tint and social buttons, then either attaches the
     * shared player or starts the stream.
     */
    void setRadioPlayer(final Radio details, int pos, boolean reuse) {
        if ((details != null) && (pos >= 0)) {
            findViewById(R.id.radioPlayer).setVisibility(View.VISIBLE);
            this.radioChannelId = details.getRadioId();
            this.radioChannelName = details.getTitle();
            this.index = pos;
            // Update title & Guide text
            TextView titleRadio = findViewById(R.id.titleRadio);
            titleRadio.setText(Html.fromHtml(details.getTitle()));

            TextView prgGuideTextView = findViewById(R.id.prgGuideTextView);
            // The literal "null" is treated like an absent guide, matching what org.json's
            // getString returns for a JSON null.
            if ((details.getPrgGuide() != null) && (!details.getPrgGuide().equals("")) && (!details.getPrgGuide().equals("null"))) {
                prgGuideTextView.setText(Html.fromHtml(details.getPrgGuide()));
                prgGuideTextView.setVisibility(View.VISIBLE);
                // Marquee scrolling only runs on a selected single-line view, hence setSelected
                // and setSingleLine.
                prgGuideTextView.setSelected(true);
                prgGuideTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                prgGuideTextView.setSingleLine(true);
            } else {
                prgGuideTextView.setVisibility(View.GONE);
            }

            // Update Fav button
            if ((hashMap.containsKey(this.radioChannelId)) && (hashMap.get(this.radioChannelId) != null)) {
                favButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRed), PorterDuff.Mode.SRC_IN);
            } else {
                favButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorGrey), PorterDuff.Mode.SRC_IN);
            }

            // Update Social button
            final String facebookLink = details.getFacebookLink();
            final String twitterLink = details.getTwitterLink();

            // The same empty and "null" checks as the guide decide whether each social button is
            // shown. Each click opens the link captured for this channel.
            if ((facebookLink != null) && (!facebookLink.equals("")) && (!facebookLink.equals("null"))) {
                findViewById(R.id.facebookButton).setVisibility(View.VISIBLE);
                findViewById(R.id.facebookButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToUrl(facebookLink);
                    }
                });
            } else {
                findViewById(R.id.facebookButton).setVisibility(View.GONE);
            }

            if ((twitterLink != null) && (!twitterLink.equals("")) && (!twitterLink.equals("null"))) {
                findViewById(R.id.twitterButton).setVisibility(View.VISIBLE);
                findViewById(R.id.twitterButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToUrl(twitterLink);
                    }
                });
            } else {
                findViewById(R.id.twitterButton).setVisibility(View.GONE);
            }

            SharedPreferences appDetails = getSharedPreferences("AudioPlayerDetails", MODE_PRIVATE);
            String type = appDetails.getString("type", "");
            // The existing player is reused only when asked for, when the hub's player already
            // has an item, and when the last saved item was a radio. Otherwise a new stream starts.
            AppPlayerController player = ((MyApplication) getApplication()).getPlayer();
            if ((player.getCurrentItem() != null) && (type.equals("radio")) && (reuse)) {
                playerControlView.setPlayer(player.getPlayer());
            } else {
                // A channel without a link keeps the previous stream and does not count a view.
                if ((details.getLink() != null) && (!details.getLink().equals(""))) {
                    new updateRadioCount().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://prasarbharati.org/pb/code/index.php/channels/updateViewCount_radio/");
                    // Saves what is needed for onPostExecute to restore this channel on the next
                    // launch, and what the hub's mini player names the stream after.
                    new PrefManager(this).saveAudioPlayerData("radio", details.RadioObjectToJson(), pos, true);
                    // Spaces are encoded as %20 before the stream URL is handed to the hub's player.
                    ActivityMain.getInstance().playAudio(details.getLink().replaceAll(" ", "%20"));
                    playerControlView.setPlayer(player.getPlayer());
                }
            }
        }
    }

    /**
     * Posts the current channel id to the view-count endpoint and ignores the response. It reads
     * radioChannelId when it runs, which setRadioPlayer assigns before starting it. Errors are
     * only logged.
     */
    class updateRadioCount extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                MediaType mediaType = MediaType.parse("application/octet-stream");
                // The body is assembled by string concatenation as {"rid":"<id>"} and sent with an
                // octet-stream media type.
                RequestBody body = RequestBody.create(mediaType, "{\"rid\":\"" + radioChannelId + "\"}");
                Request request = new Request.Builder()
                        .url(params[0])
                        .post(body)
                        .build();
                client.newCall(request).execute();
            } catch (Exception err) {
                Log.e("responseUpdateVideo", "", err);
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(String data) {

        }
    }

    @Override
    public void finish() {
        super.finish();
        onLeaveThisActivity();
    }

    protected void onLeaveThisActivity() {
        overridePendingTransition(R.anim.stay, R.anim.bottom_down);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        try {
            Geocoder gc = new Geocoder(this);
            List<Address> list = gc.getFromLocationName("India", 1);
            if (list != null && !list.isEmpty()) {
                Address add = list.get(0);
                LatLng latLng = new LatLng(add.getLatitude(), add.getLongitude());
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5f));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The tag is the index setMarkers gave this marker in radioMapMarkers.
                tag = (Integer) marker.getTag();
                if (radioMapMarkers.get(tag).getRadioList() != null) {
                    // The adapter now lists only this location's channels, and the item listener
                    // maps taps back through tag and radioIdIndexHashMap.
                    radioListAdapter = new RadioListAdapter(radioMapMarkers.get(tag).getRadioList(), getApplicationContext());
                    radioListView.setAdapter(radioListAdapter);
                    radioListAdapter.notifyDataSetChanged();
                    radioListView.setVisibility(View.VISIBLE);
                }
                // Returning false keeps the map's default marker behaviour of showing the title
                // and moving the camera.
                return false;
            }
        });
    }

    /**
     * Adds one marker per location group, tagged with its index, titled with the location and
     * drawn with the vector pin. Coordinates are parsed from the stored strings. mMap has to be
     * set by onMapReady first, and any failure while adding a marker is logged and that marker
     * skipped.
     */
    void setMarkers() {
        for (int i = 0; i < radioMapMarkers.size(); i++) {
            LatLng radioLocation = new LatLng(Double.parseDouble(radioMapMarkers.get(i).getLatitude()), Double.parseDouble(radioMapMarkers.get(i).getLongitude()));
            try {
                Marker marker = mMap.addMarker(new MarkerOptions().position(radioLocation));
                marker.setTitle(radioMapMarkers.get(i).getLocation());
                marker.setTag(i);
                marker.setIcon(bitmapDescriptorFromVector(AudioPlayerActivity.this));
            } catch (Exception e) {
                Log.d("RadioPlayer", "map marker not set");
            }
        }
    }

    /**
     * Rasterises the pin drawable at its intrinsic size into an ARGB bitmap, because marker icons
     * are built from bitmaps. A new bitmap is made for each marker.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_location_on);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Tints the background of the chosen layout button darker by multiplying and clears the other
     * two. Any other value leaves the tints as they are. All three are redrawn either way.
     */
    private void updateLayoutButtons(int layout) {
        if (layout == 0) {
            findViewById(R.id.gridView).getBackground().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorBackgroundDark), PorterDuff.Mode.MULTIPLY);
            findViewById(R.id.listView).getBackground().clearColorFilter();
            findViewById(R.id.mapView).getBackground().clearColorFilter();
        } else if (layout == 1) {
            findViewById(R.id.listView).getBackground().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorBackgroundDark), PorterDuff.Mode.MULTIPLY);
            findViewById(R.id.gridView).getBackground().clearColorFilter();
            findViewById(R.id.mapView).getBackground().clearColorFilter();
        } else if (layout == 2) {
            findViewById(R.id.mapView).getBackground().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorBackgroundDark), PorterDuff.Mode.MULTIPLY);
            findViewById(R.id.gridView).getBackground().clearColorFilter();
            findViewById(R.id.listView).getBackground().clearColorFilter();
        }
        findViewById(R.id.gridView).invalidate();
        findViewById(R.id.listView).invalidate();
        findViewById(R.id.mapView).invalidate();
    }

    /**
     * Declares onClick(view, position) on top of RecyclerTouchListener.ClickListener; the item
     * listeners in onCreate implement it.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        public void onClick(View view, int position);
    }

    public void goToUrl(String url) {
        // Opens the URL in whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if none does.
        Uri uriUrl = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume down is handled on press and volume up on release, each re-reading the service
        // volume so the ring follows the hardware keys.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            this.volumeSeekBar.setProgress(mediaPlayerService.getVolume());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            this.volumeSeekBar.setProgress(mediaPlayerService.getVolume());
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Sends every progress change, from touch or from setProgress, straight to the player service
     * as the new volume.
     */
    public class CircleSeekBarListener implements CircularSeekBar.OnCircularSeekBarChangeListener {

        @Override
        public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
            mediaPlayerService.setVolume(progress);
        }

        @Override
        public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {
        }

        @Override
        public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
        }
    }
}
