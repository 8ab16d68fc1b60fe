package com.peltator.video1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The secondary player: plays the extra videoId on YouTube's embed page in a WebView under its
 * title, and saves it as the last play.
 */
public class exoplayer extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exoplayer);
        String videoId = getIntent().getStringExtra("videoId");
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_video_title)).setText(title);
        new shared_data(this).save_lastplay(videoId, title, getIntent().getIntExtra("pos", 0));

        WebView webView = findViewById(R.id.web_player);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + videoId);
    }
}
