/*
 * Plays one video in a WebView. onCreate sets the layout and asks AdsManager to show an
 * interstitial first. AdsManager then calls ShowContent, which fills the title and the embed
 * player from the intent's EXTRA_TITLE and EXTRA_ID and reveals the content.
 */
package com.x.tachibana;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * The video screen: its content stays hidden until AdsManager calls ShowContent.
 */
public class PlayYTB extends Activity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        AdsManager.Instance(this).showPopupFirstvideoYTB(this);
    }

    public void ShowContent() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        WebView player = findViewById(R.id.player);
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra(EXTRA_ID));
        // Revealed last, so the screen does not appear with an empty title or player.
        findViewById(R.id.content).setVisibility(View.VISIBLE);
    }
}
