/*
 * Plays the intent's videoId in a YouTube player view and shows its title. Before loading, it
 * saves the id, title and pos as the last play, which MainActivity reads later.
 */
package com.peltator.video1;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The default player: plays the extra videoId in a YouTube player view under its title, and saves
 * it as the last play.
 */
public class VideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        final String videoId = getIntent().getStringExtra("videoId");
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_video_title)).setText(title);
        new shared_data(this).save_lastplay(videoId, title, getIntent().getIntExtra("pos", 0));

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the view follows this activity's lifecycle, so playback is tied
        // to it.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // videoId is final so this callback can read it; the video starts at second 0 once
                // the player is ready.
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
    }
}
