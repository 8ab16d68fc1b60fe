/*
 * Drives MainActivity on the "old_song" category of the served database. It covers search, plays
 * and the interstitial request on the third play, player choice, the last-play bar, sharing,
 * drawer links, returning home, connectivity messages, the banner across category switches, and
 * landscape layout. Each test opens the category through AppTestBase.main, so HomeActivity's fetch
 * has already saved first.json. Checked values come from the served files, such as Monsoon Melody,
 * Evening Raga and Moonlit Duet as rows 0 to 2.
 */
package com.peltator.video1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.peltator.video1.AdIntigration.AdFeature;
import com.peltator.video1.Application.CPVideoApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestBase {

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.rv2);
    }

    /**
     * Clicking the thumbnail plays the row's song. The started intent is popped from the queue, so
     * each call sees only its own.
     */
    private static Intent play(MainActivity main, int position) {
        row(list(main), position).findViewById(R.id.iv_thumbnail).performClick();
        return next(main);
    }

    @Test
    public void searchFiltersByTitleWhateverTheCase() {
        MainActivity main = main("old_song", 1);
        SearchView searchView = (SearchView) main.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Robolectric's Filter filters and publishes at once on this thread.
        searchView.setQuery("MO", false);
        // "MO" matches Monsoon Melody and Moonlit Duet but not Evening Raga, whatever the case,
        // leaving 2 of the 3 rows.
        assertEquals(2, list(main).getAdapter().getItemCount());
        searchView.setQuery("", false);
        // An empty query brings all 3 rows back.
        assertEquals(3, list(main).getAdapter().getItemCount());
    }

    @Test
    public void playFromTheListOpensThePlayerAndEveryThirdPlayAsksForAnAd() {
        // The play counter is static, so it is reset here to make this test's plays the first
        // three.
        CPVideoApplication.videoPlayCount = 0;
        MainActivity main = main("old_song", 1);
        List<Integer> asked = new ArrayList<>();
        // Swapping in an AdFeature whose callback only records pos shows what each play asks for.
        main.adMob = new AdFeature(main, (pos, msg, fl) -> asked.add(pos));
        Intent intent = play(main, 2);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("vid01000003", intent.getStringExtra("videoId"));
        assertEquals(2, intent.getIntExtra("pos", -1));
        play(main, 0);
        assertTrue(asked.isEmpty());
        assertEquals(VideoPlayActivity.class.getName(), play(main, 1).getComponent().getClassName());
        // Only the third play asks, with 126, and it still yields a VideoPlayActivity intent.
        assertEquals(List.of(126), asked);

        // Built from the first play's intent, for row 2, so the title is Moonlit Duet.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("Moonlit Duet", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());
    }

    @Test
    public void chosenSecondaryPlayerPlaysTheEmbedPage() {
        MainActivity main = main("old_song", 1);
        // The player1 item opens the player dialog. Its switch starts off because getPlayer
        // returns "default" until a choice is saved.
        drawer(main, R.id.player1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Switch playSwitch = dialog.findViewById(R.id.playswitch);
        assertFalse(playSwitch.isChecked());
        playSwitch.performClick();
        // Toggling and confirming saves the secondary player, which the next play uses.
        dialog.findViewById(R.id.player_selected).performClick();

        Intent intent = play(main, 0);
        assertEquals(exoplayer.class.getName(), intent.getComponent().getClassName());
        exoplayer player = Robolectric.buildActivity(exoplayer.class, intent).setup().get();
        WebView webView = player.findViewById(R.id.web_player);
        // The embed URL is the video id appended to YouTube's embed path.
        assertEquals("https://www.youtube.com/embed/vid01000001", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Monsoon Melody", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());

        drawer(main, R.id.player1);
        // Reopening the dialog shows the saved choice.
        assertTrue(((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.playswitch)).isChecked());
    }

    @Test
    public void lastPlayBarShowsTheSavedSongAndReplaysIt() {
        MainActivity main = main("old_song", 1);
        // Nothing is saved yet, so the last-play bar stays hidden.
        assertEquals(View.GONE, main.relative_last_video.getVisibility());
        // Building the player saves row 1 as the last play.
        Robolectric.buildActivity(VideoPlayActivity.class, play(main, 1)).setup();
        assertEquals("old_song", main.sharesData.getCategory("category"));

        // A fresh MainActivity reads the saved song back: title Evening Raga, position 1, video
        // vid01000002.
        MainActivity again = main("old_song", 1);
        assertEquals(View.VISIBLE, again.relative_last_video.getVisibility());
        assertEquals("Evening Raga", again.tv_last_video_play.getText().toString());
        assertEquals(1, again.position1);
        again.tv_last_video_play.performClick();
        Intent intent = next(again);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("vid01000002", intent.getStringExtra("videoId"));
    }

    @Test
    public void shareSongSendsItsLink() {
        MainActivity main = main("old_song", 1);
        row(list(main), 0).findViewById(R.id.ib_share).performClick();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent, whose text is the short YouTube link for the
        // row's video id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("https://youtu.be/vid01000001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareAppSendsTheIconWithTheAppsText() {
        MainActivity main = main("old_song", 1);
        drawer(main, R.id.m_share);
        Intent send = next(main);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The icon is shared through a content URI with the app's provider authority.
        assertEquals("content://com.peltator.video1.provider/images/shared_image.png", image.toString());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must name the current category and end with the app's store page.
        assertTrue(text, text.contains("Old Songs") && text.endsWith("play.google.com/store/apps/details?id=com.peltator.video1"));
        assertFalse(text, text.contains("shared_data"));
    }

    @Test
    public void drawerStoreLinksAndPremium() {
        MainActivity main = main("old_song", 1);
        drawer(main, R.id.m_rate);
        assertEquals("market://details?id=com.peltator.video1", next(main).getDataString());
        drawer(main, R.id.m_more_app);
        assertTrue(next(main).getDataString().startsWith("http://play.google.com/store/apps/developer?id="));
        drawer(main, R.id.other_app);
        assertTrue(next(main).getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        drawer(main, R.id.m_premium);
        // Premium is not sold, so the drawer item shows this toast.
        assertEquals("Currently this feature is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAndBackReturnToHome() {
        MainActivity main = main("old_song", 1);
        drawer(main, R.id.m_home);
        assertEquals(HomeActivity.class.getName(), next(main).getComponent().getClassName());
        // Going home finishes MainActivity as well as starting HomeActivity; back does the same
        // below.
        assertTrue(main.isFinishing());

        MainActivity other = main("MIX", 3);
        other.onBackPressed();
        assertEquals(HomeActivity.class.getName(), next(other).getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void connectivityBroadcastShowsTheMessageOnlyWithoutNetwork() {
        MainActivity main = main("old_song", 1);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default network is connected, so the first broadcast shows no snackbar.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNull(snackbarText(main));

        // With no active network, NetworkUtil reports "No internet connection", which the snackbar
        // shows.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("No internet connection", snackbarText(main));
    }

    private static String snackbarText(MainActivity main) {
        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        // With no snackbar on screen there is no snackbar_text view, so this returns null.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void oneBannerAfterSwitchingCategories() {
        MainActivity main = main("old_song", 1);
        drawer(main, R.id.m_mix);
        drawer(main, R.id.m_singer);
        LinearLayout addLayout = main.findViewById(R.id.addLayout);
        // After two switches, the ad layout still holds a single AdView.
        assertEquals(1, addLayout.getChildCount());
        assertTrue(addLayout.getChildAt(0) instanceof AdView);
        assertEquals("Singers", main.getSupportActionBar().getTitle());
        assertEquals("Singer song 1", main.getVideoData().get(0).getTitle());

        // Two switches before either read has run: the list holds the last one's songs once.
        List<Runnable> reads = new ArrayList<>();
        // From here, AsyncTask work is queued instead of run, so both category reads start before
        // either finishes.
        ShadowPausedAsyncTask.overrideExecutor(reads::add);
        drawer(main, R.id.m_early);
        drawer(main, R.id.m_mix);
        // Running both queued reads, then idling for their results, leaves only the last chosen
        // category's two songs.
        reads.forEach(Runnable::run);
        idle();
        assertEquals(2, main.getVideoData().size());
        assertEquals("Mix song 1", main.getVideoData().get(0).getTitle());
    }

    @Test
    public void landscapeHidesToolbarAndLastPlayBar() {
        // The rotation is set before the activity is built, so the activity starts in landscape.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        MainActivity main = main("old_song", 1);
        assertEquals(View.GONE, main.toolbar.getVisibility());
        assertEquals(View.GONE, main.relative_last_video.getVisibility());
    }
}
