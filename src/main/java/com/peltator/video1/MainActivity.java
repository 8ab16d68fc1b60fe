/*
 * Shows the video list for one category, read from first.json in the app's files directory, and
 * starts a player when a row or the last-played panel is tapped. onCreate finds the views and
 * takes the category from the launching intent's SONGTYPE extra, then starts FetchDataTask; the
 * drawer handlers switch selectedCategory and run the same fetch again. The task refills
 * videoData, the one list instance shared by the adapter and getVideoData, and notifies the
 * adapter when done. Interstitial and banner ads are requested around category switches and video
 * plays. A connectivity receiver is registered in onResume and removed in onPause.
 */
package com.peltator.video1;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltator.video1.AdIntigration.InterstitialAdView;
import com.peltator.video1.Adapters.VideoListAdapter;
import com.peltator.video1.Application.CPVideoApplication;
import com.peltator.video1.Common.SelectedCategory;
import com.peltator.video1.Interface.DataHandle;
import com.peltator.video1.Model.VideoData;
import com.peltator.video1.Utils.NetworkUtil;
import com.peltator.video1.Utils.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DataHandle by exposing videoData and startPlayer; startPlayer only acts once
 * startVideoPlayer has stored a video id, title and position.
 */
public class MainActivity extends BaseActivity implements DataHandle {
    String TAG = "MainActivity";
    String json_url = Utils.URLMAIN + Utils.NATURALEND;
    String json_file = ".json";
    /**
     * The same instance is handed to VideoListAdapter in onCreate and returned by getVideoData, so
     * it is cleared and refilled in place, never replaced.
     */
    private List<VideoData> videoData;
    private RecyclerView recyclerView;
    private VideoListAdapter listAdapter;
    private ProgressBar progressBar;
    private Snackbar snackbar;
    /**
     * Row index sent to the player and used by scroll_rec; startVideoPlayer overwrites it, and so
     * does show_lastsong from the saved "position".
     */
    int position1;
    String categoryName;
    private boolean isBackPressed = false;
    private String selectedVideoID, selectedVideoTitle;
    Button select_button;
    shared_data sharesData;

    SharedPreferences preferences;
    TextView tv_last_video_play;
    RelativeLayout relative_last_video;
    SelectedCategory selectedCategory;
    LinearLayout mBannerLayout;
    LinearLayoutManager mLayoutManager;
    private String json_data_from_server;
    /**
     * Drawer item to mark checked at start; 90 means none, and 0 is used when the extra is
     * missing.
     */
    int menuIndex;
    DatabaseReference databaseReference;
    private static final String APP_ID = "YOUR_APP_ID";
    private InterstitialAdView interstitialAdView;

    /**
     * Shows a short snackbar with NetworkUtil's status text on each connectivity broadcast, and
     * skips it when that text is null.
     */
    private BroadcastReceiver MyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String networkErrorText = NetworkUtil.getConnectivityStatusString(context);
            if (networkErrorText == null) return;
            snackbar = Snackbar.make(drawerLayout, networkErrorText, Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimaryDark));
            snackbar.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        sharesData = new shared_data(this);
        preferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);

        // init must run first: setSupportActionBar takes the toolbar it finds, and fromHome checks
        // an item on the navigation view it finds.
        init();
        setSupportActionBar(toolbar);
        navigationInit();
        fromHome();

        ((CPVideoApplication) getApplicationContext()).setMainActivityContext(this);

        // Replays the last video from the values kept by shared_data; it counts toward the
        // interstitial limit like any other play.
        tv_last_video_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdvertismentonVideoPlay();
                if (sharesData.getPlayer("player").contains("secondary")) {
                    Intent intent = new Intent(MainActivity.this, exoplayer.class);
                    intent.putExtra("videoId", sharesData.getVid("videoKey"));
                    intent.putExtra("title", sharesData.getTitle("titleKey"));
                    intent.putExtra("pos", sharesData.getPos("position"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, VideoPlayActivity.class);
                    intent.putExtra("videoId", sharesData.getVid("videoKey"));
                    intent.putExtra("title", sharesData.getTitle("titleKey"));
                    intent.putExtra("pos", sharesData.getPos("position"));
                    startActivity(intent);
                }
            }
        });


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e(TAG, "Banner Add init completed");
            }
        });

        // The adapter must be attached before readDataFromServer, since the task's callbacks
        // notify it.
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        videoData = new ArrayList<>();
        listAdapter = new VideoListAdapter(this, videoData);
        recyclerView.setAdapter(listAdapter);

        Log.e("TAG",categoryName);

        readDataFromServer();
        mBannerLayout = findViewById(R.id.addLayout);
        showBanner();

        select_button = findViewById(R.id.player_selected);
        // Portrait (0 or 180) shows the last-video panel; landscape (90 or 270) hides it and the
        // toolbar.
        if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_0) {
            relative_last_video.setVisibility(View.VISIBLE);
        } else if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
            relative_last_video.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180) {
            relative_last_video.setVisibility(View.VISIBLE);
        } else if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
            relative_last_video.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
        // Runs after the rotation check, so when a title is saved the panel is made visible again
        // even in landscape, and otherwise it is hidden; the toolbar stays as set above.
        show_lastsong();
    }

    /**
     * Counts every play in the application-wide counter and shows an interstitial on each multiple
     * of Utils.videoplayLimit; with a limit of 3, plays 3, 6 and 9 each show one.
     */
    private void showAdvertismentonVideoPlay() {

        CPVideoApplication.videoPlayCount = CPVideoApplication.videoPlayCount + 1;
        if (CPVideoApplication.videoPlayCount % Utils.videoplayLimit == 0) {

            adMob.interstitialAdShow(126, "xyz", "xyz");
        }
    }

    /**
     * Runs only when CheckPurchaseStatus is false. The layout is emptied first, so repeated calls
     * from category switches leave a single banner.
     */
    private void showBanner() {

        if (!Utils.CheckPurchaseStatus()) {
            mBannerLayout.removeAllViews();
            adMob.showNonPersonalizedAds(mBannerLayout);
        }
    }

    /**
     * The category comes from the SONGTYPE extra. The title is the string resource named by the
     * lowercased category value; when no such resource exists, the value is used with its first
     * letter capitalized, so "mix" becomes "Mix".
     */
    private void fromHome() {
        categoryName = getIntent().getStringExtra("SONGTYPE");
        selectedCategory = SelectedCategory.get(categoryName);
        menuIndex = getIntent().getIntExtra("MENUINDEX", 0);

        if (menuIndex != 90) {
            navigationView.getMenu().getItem(menuIndex).setChecked(true);
        }
        String SONGTYPE = getStringResourceByName(selectedCategory.getValue().toLowerCase());
        if (SONGTYPE == null) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(selectedCategory.getValue().substring(0, 1).toUpperCase() + selectedCategory.getValue().substring(1));
        }else {
            Objects.requireNonNull(getSupportActionBar()).setTitle(SONGTYPE);
        }

    }

    /**
     * getIdentifier returns 0 when no string resource has that name, and that is mapped to null
     * for the caller's fallback.
     */
    private String getStringResourceByName(String aString) {
        int resId = getResources().getIdentifier(aString, "string", getPackageName());
        if (resId == 0) {
            return null;
        } else {
            return getString(resId);
        }
    }

    /**
     * Called from onResume and undone by unregisterReceiver in onPause, so the receiver is
     * registered only between those two calls.
     */
    public void broadcastIntent() {
        registerReceiver(MyReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onHomePressed() {
        // onBackPressed starts HomeActivity and finishes this one; the interstitial is requested
        // afterwards.
        onBackPressed();
        adMob.interstitialAdShow(124, "xyz", "xyz");
    }

    @Override
    public void onOldSongPressed() {
        super.onOldSongPressed();
        navigationView.getMenu().getItem(1).setChecked(true);
        selectedCategory = SelectedCategory.category1;
        adMob.interstitialAdShow(124, "xyz", "xyz");
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.old_song);
        drawerLayout.closeDrawers();
        readDataFromServer();
        scroll_rec();
        showBanner();
    }

    @Override
    public void onEarlyPressed() {
        super.onEarlyPressed();
        navigationView.getMenu().getItem(2).setChecked(true);
        selectedCategory = SelectedCategory.category2;
        drawerLayout.closeDrawers();
        adMob.interstitialAdShow(124, "xyz", "xyz");
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.early_2000s);
        readDataFromServer();
        scroll_rec();
        showBanner();
    }

    @Override
    public void onMixPressed() {
        super.onMixPressed();
        navigationView.getMenu().getItem(3).setChecked(true);
        selectedCategory = SelectedCategory.category3;
        drawerLayout.closeDrawers();
        adMob.interstitialAdShow(124, "xyz", "xyz");
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.mix);
        readDataFromServer();
        scroll_rec();
        showBanner();
    }

    @Override
    public void onSingersPressed() {
        super.onSingersPressed();
        navigationView.getMenu().getItem(4).setChecked(true);
        Log.e(TAG, "this id from main Activity");
        selectedCategory = SelectedCategory.category4;
        drawerLayout.closeDrawers();
        Objects.requireNonNull(getSupportActionBar()).setTitle("Singers");
        readDataFromServer();
        scroll_rec();
        showBanner();

    }

    private void init() {
        toolbar = findViewById(R.id.toolbar2);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        recyclerView = findViewById(R.id.rv2);
        progressBar = findViewById(R.id.progress_bar);
        tv_last_video_play = findViewById(R.id.tv_last_play);
        relative_last_video = findViewById(R.id.relative_last_video);
    }

    @Override
    public List<VideoData> getVideoData() {
        return videoData;
    }

    /**
     * Requests an interstitial on every share, then opens a system chooser that sends songLink as
     * plain text.
     */
    public void shareSongID(String songLink) {
        adMob.interstitialAdShow(121, "xyz", "xyz");
        Intent linkIntent = new Intent(android.content.Intent.ACTION_SEND);
        linkIntent.setType("text/plain");
        linkIntent.putExtra(Intent.EXTRA_SUBJECT, "Youtube Link");
        linkIntent.putExtra(Intent.EXTRA_TEXT, songLink);
        startActivity(Intent.createChooser(linkIntent, "Share via"));
    }

    /**
     * Entry point for a tapped row: it stores the selection so startPlayer, which DataHandle
     * exposes without arguments, has something to play.
     */
    public void startVideoPlayer(String selectedVideoID, String selectedVideoTitle, int position) {
        Log.e(TAG, "startVideoPlayer " + Utils.videoWatchedCount);
        this.selectedVideoID = selectedVideoID;
        this.selectedVideoTitle = selectedVideoTitle;
        position1 = position;
        startPlayer();
    }


    @Override
    public void startPlayer() {
        Log.e(TAG, "startPlayer");
        if (selectedVideoID != null) {
            sharesData.save_category(getApplicationContext(), selectedCategory.getValue());
            showAdvertismentonVideoPlay();

            if (sharesData.getPlayer("player").contains("secondary")) {
                Intent intent = new Intent(MainActivity.this, exoplayer.class);
                intent.putExtra("videoId", selectedVideoID);
                intent.putExtra("title", selectedVideoTitle);
                intent.putExtra("pos", position1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MainActivity.this, VideoPlayActivity.class);
                intent.putExtra("videoId", selectedVideoID);
                intent.putExtra("title", selectedVideoTitle);
                intent.putExtra("pos", position1);
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        broadcastIntent();
    }

    /**
     * When the shown category matches the one saved at the last play, scrolls to position1 after
     * 2000 ms; otherwise it scrolls to the top after 20 ms. Both scrolls are posted, so they run
     * after the current call returns, which gives a fetch started just before a chance to fill the
     * list; nothing waits on it.
     */
    private void scroll_rec() {
        Log.e(TAG, "scroll rec");
        if (selectedCategory.getValue().equals(sharesData.getCategory("category"))) {
            listAdapter.notifyDataSetChanged();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(position1);
                }
            }, 2000);
        } else {
            listAdapter.notifyDataSetChanged();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            }, 20);

        }
    }

    /**
     * Starts a new FetchDataTask for the current selectedCategory; an AsyncTask instance can
     * execute only once, so each call needs a fresh one.
     */
    public void readDataFromServer() {

        Log.e(TAG, "datafrom server");
        FetchDataTask task = new FetchDataTask();
        task.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(MyReceiver);
        show_lastsong();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        // Refreshes the last-played panel and position1 from preferences before scroll_rec uses
        // them, so returning from a player can scroll back to the saved row.
        super.onStart();
        isBackPressed = false;
        show_lastsong();
        scroll_rec();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Search");
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                listAdapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                listAdapter.getFilter().filter(s);
                return false;
            }
        });
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView1 = null;
        if (item != null) {
            searchView1 = (SearchView) item.getActionView();
        }
        if (searchView1 != null) {
            searchView1.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A saved titleKey in "mypref" fills the panel and sets position1 from "position" (0 if
     * absent); without it the panel is hidden.
     */
    private void show_lastsong() {
        if (preferences.contains("titleKey")) {

            tv_last_video_play.setText(preferences.getString("titleKey", ""));
            position1 = preferences.getInt("position", 0);
            relative_last_video.setVisibility(View.VISIBLE);
        } else {
            relative_last_video.setVisibility(View.GONE);
        }

    }

    /**
     * A non-static inner task, so it can reach the activity's list, views and selectedCategory;
     * the annotation silences the lint warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchDataTask extends AsyncTask<Void, Void, Void> {
        // Filled off the UI thread; the shown list takes it in onPostExecute.
        private final List<VideoData> fetched = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Empties the shown list before loading, so nothing from the previous category
            // survives a failed read; the adapter is notified in onPostExecute.
            videoData.clear();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // The whole file is read in one call into a buffer sized by available(), then
                // decoded as UTF-8.
                File f = new File(getFilesDir(), "first.json");
                InputStream is = new FileInputStream(f);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json_data_from_server = new String(buffer, StandardCharsets.UTF_8);
                JSONObject jsonObject = new JSONObject(json_data_from_server);
                // The top-level object is keyed by category value; a missing key throws
                // JSONException, which leaves fetched empty.
                JSONArray jsonArray = jsonObject.getJSONArray(selectedCategory.getValue());

                // Each element must have song_name and video_id; a missing field throws, which
                // stops the loop and keeps the rows added before it.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                    String song_name = jsonObject1.getString("song_name");
                    String videoId = jsonObject1.getString("video_id");
                    VideoData data = new VideoData();
                    data.setTitle(song_name);
                    data.setVideoId(videoId);
                    fetched.add(data);

                }

            } catch (IOException ex) {
                // On an unreadable file nothing has been added, so onPostExecute shows an empty
                // list.
                ex.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Replaces the list contents on the UI thread; when two fetches overlap, whichever
            // finishes last decides what is shown.
            videoData.clear();
            videoData.addAll(fetched);
            listAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
    }
}
