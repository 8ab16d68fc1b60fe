/*
 * Launcher screen that lists trending songs and singers. onCreate wires both lists, builds the
 * singer rows from a range of SelectedCategory constants, then starts FetchDatabaseTask. That task
 * downloads the database, reads the trending entries from the saved file and replaces
 * trendingList's contents on the main thread. A song click stores its id, title and position in
 * fields and asks adMob for an interstitial; startPlayer reads those fields, so play_song must
 * come first. Drawer callbacks go through player_start to MainActivity.
 */
package com.peltator.video1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltator.video1.Common.SelectedCategory;
import com.peltator.video1.Common.Singers_Model;
import com.peltator.video1.Common.TrendingModel;
import com.peltator.video1.Common.Trending_Adapter;
import com.peltator.video1.Common.singers_Adapter;
import com.peltator.video1.Utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The launcher: fetches the song database into files/first.json, then shows its trending songs
 * and the singers. Categories open MainActivity.
 */
public class HomeActivity extends BaseActivity {
    String TAG = "HomeActivity";
    /**
     * Package-visible and final: the adapter holds this same instance, so updates must change its
     * contents, not replace the list.
     */
    final List<TrendingModel> trendingList = new ArrayList<>();
    private final List<Singers_Model> singersList = new ArrayList<>();
    private Trending_Adapter trendingAdapter;
    /**
     * Set by play_song and read by startPlayer; null until a song is picked.
     */
    private String selectedVideoID, selectedVideoTitle;
    int position1;

    private static final int[] SINGER_IMAGES = {R.drawable.singer_1, R.drawable.singer_2,
            R.drawable.singer_3, R.drawable.singer_4, R.drawable.singer_5, R.drawable.singer_6,
            R.drawable.singer_7, R.drawable.singer_8, R.drawable.singer_9, R.drawable.singer_10,
            R.drawable.singer_11};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        navigationInit();

        RecyclerView rvTrending = findViewById(R.id.rv_trending);
        rvTrending.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        trendingAdapter = new Trending_Adapter(trendingList, this);
        rvTrending.setAdapter(trendingAdapter);

        // EnumSet.range is inclusive and follows declaration order. Each singer takes the image at
        // the index equal to the number already added, so the first gets singer_1. The range must
        // not hold more constants than SINGER_IMAGES has entries, or the lookup throws
        // ArrayIndexOutOfBoundsException; the tests expect 11.
        for (SelectedCategory singer : EnumSet.range(SelectedCategory.category5, SelectedCategory.category15)) {
            singersList.add(new Singers_Model(singer.getValue(), SINGER_IMAGES[singersList.size()]));
        }
        RecyclerView rvSingers = findViewById(R.id.rv_singers);
        rvSingers.setLayoutManager(new LinearLayoutManager(this));
        rvSingers.setAdapter(new singers_Adapter(singersList, this));

        // Started last, after trendingAdapter exists, since onPostExecute notifies it.
        new FetchDatabaseTask().execute();
    }

    /**
     * Opens MainActivity on a category; menuIndex is the drawer item to check there (90: none).
     */
    public void player_start(String songType, int menuIndex) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("SONGTYPE", songType);
        intent.putExtra("MENUINDEX", menuIndex);
        startActivity(intent);
    }

    /**
     * Keeps the selection; the player opens from the interstitial's callback (position 123).
     */
    public void play_song(String videoId, String title, int position) {
        selectedVideoID = videoId;
        selectedVideoTitle = title;
        position1 = position;
        // The 123 and the two strings only pass through AdFeature and come back unchanged in the
        // InterstitialAdView callback.
        adMob.interstitialAdShow(123, "xyz", "xyz");
    }

    @Override
    public void startPlayer() {
        // getPlayer returns "default" until a player is saved, so VideoPlayActivity is used unless
        // the saved value contains "secondary".
        Intent intent = new Intent(this, sharesData.getPlayer("player").contains("secondary")
                ? exoplayer.class : VideoPlayActivity.class);
        intent.putExtra("videoId", selectedVideoID);
        intent.putExtra("title", selectedVideoTitle);
        intent.putExtra("pos", position1);
        startActivity(intent);
    }

    @Override
    public void onHomePressed() {
        // Already on the home screen, so this only closes the drawer.
        drawerLayout.closeDrawers();
    }

    @Override
    public void onOldSongPressed() {
        // The second argument is the drawer item MainActivity will check, here 1 for the first
        // category; the other handlers pass 2 to 4 in the same way.
        player_start(SelectedCategory.category1.getValue(), 1);
    }

    @Override
    public void onEarlyPressed() {
        player_start(SelectedCategory.category2.getValue(), 2);
    }

    @Override
    public void onMixPressed() {
        player_start(SelectedCategory.category3.getValue(), 3);
    }

    @Override
    public void onSingersPressed() {
        player_start(SelectedCategory.category4.getValue(), 4);
    }

    /**
     * Downloads the database into first.json; a failed download keeps the last copy. Then shows
     * the "popular_song" entries of whatever copy there is.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchDatabaseTask extends AsyncTask<Void, Void, List<TrendingModel>> {
        @Override
        protected List<TrendingModel> doInBackground(Void... voids) {
            File file = new File(getFilesDir(), "first.json");
            try {
                // The whole response is gathered in memory before first.json is opened, so a
                // download that fails partway leaves the previous file untouched.
                InputStream in = new URL(Utils.URLMAIN + Utils.NATURALEND + ".json").openStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                FileOutputStream stream = new FileOutputStream(file);
                out.writeTo(stream);
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "database not fetched, keeping the last copy: " + e);
            }

            List<TrendingModel> songs = new ArrayList<>();
            try {
                InputStream is = new FileInputStream(file);
                // The buffer is sized from the file's length, cast to int. If the file was never
                // written, FileInputStream throws FileNotFoundException, an IOException, and the
                // list stays empty.
                byte[] buffer = new byte[(int) file.length()];
                is.read(buffer);
                is.close();
                JSONArray jsonArray = new JSONObject(new String(buffer, StandardCharsets.UTF_8))
                        .getJSONArray(SelectedCategory.category16.getValue());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject song = jsonArray.getJSONObject(i);
                    TrendingModel trendingModel = new TrendingModel();
                    trendingModel.setVID(song.getString("video_id"));
                    trendingModel.setTitle(song.getString("song_name"));
                    songs.add(trendingModel);
                }
            } catch (IOException | JSONException e) {
                Log.e(TAG, "no trending songs: " + e);
            }
            return songs;
        }

        @Override
        protected void onPostExecute(List<TrendingModel> songs) {
            // Runs on the main thread; clearing and refilling the shared list keeps the adapter's
            // reference valid, so notifyDataSetChanged is enough.
            trendingList.clear();
            trendingList.addAll(songs);
            trendingAdapter.notifyDataSetChanged();
        }
    }
}
