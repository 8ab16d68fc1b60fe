/*
 * Checks the home screen against the database that AppTestBase serves: the lists it fills, keeping
 * the last copy after a failed fetch, and the intents that its song, drawer and singer clicks
 * start.
 */
package com.peltator.video1;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltator.video1.Utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void homeShowsTrendingSongsAndSingersFromTheDatabase() {
        HomeActivity home = home();
        RecyclerView trending = home.findViewById(R.id.rv_trending);
        RecyclerView singers = home.findViewById(R.id.rv_singers);
        // The served database has three trending songs, and there is one singer per SINGER_IMAGES
        // entry.
        assertEquals(3, trending.getAdapter().getItemCount());
        assertEquals(11, singers.getAdapter().getItemCount());
        assertEquals("kishor kumar", ((TextView) row(singers, 0).findViewById(R.id.tv_singer_name)).getText().toString());
        assertEquals("Version 1.0", home.tv_app_version.getText().toString());
    }

    @Test
    public void failedFetchKeepsTheLastCopy() {
        home();
        // The first home() saved first.json. The changed URL answers 404, so the second home's
        // fetch fails and its list still comes from that saved copy.
        Utils.URLMAIN = Utils.URLMAIN + "missing/";
        RecyclerView trending = home().findViewById(R.id.rv_trending);
        assertEquals(3, trending.getAdapter().getItemCount());
    }

    @Test
    public void trendingSongOpensTheChosenPlayer() {
        HomeActivity home = home();
        RecyclerView trending = home.findViewById(R.id.rv_trending);
        // The test expects the player intent right after the click, with the clicked row's
        // position as pos.
        row(trending, 1).performClick();
        Intent intent = next(home);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("vid16000002", intent.getStringExtra("videoId"));
        assertEquals("Trending Tune Two", intent.getStringExtra("title"));
        assertEquals(1, intent.getIntExtra("pos", -1));

        // Saving "secondary" switches startPlayer to exoplayer for the next click.
        new shared_data(home).save_player(home, "secondary");
        row(trending, 0).performClick();
        assertEquals(exoplayer.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void drawerCategoryOnHomeListsThatCategory() {
        HomeActivity home = home();
        drawer(home, R.id.m_oldsongs);
        Intent intent = next(home);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(3, main.getVideoData().size());
        assertEquals("Monsoon Melody", main.getVideoData().get(0).getTitle());
        assertEquals("Old Songs", main.getSupportActionBar().getTitle());
        // Drawer item 1 is checked because player_start passed MENUINDEX 1.
        assertEquals(true, main.navigationView.getMenu().getItem(1).isChecked());
    }

    @Test
    public void everySingerOpensItsSongs() {
        HomeActivity home = home();
        RecyclerView singers = home.findViewById(R.id.rv_singers);
        for (int i = 0; i < singers.getAdapter().getItemCount(); i++) {
            // Scrolling first lays out row i so row() finds its holder; each singer category holds
            // two songs in the served database.
            singers.scrollToPosition(i);
            row(singers, i).performClick();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next(home)).setup().get();
            assertEquals(2, main.getVideoData().size());
        }
    }
}
