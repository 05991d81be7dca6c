/*
 * Hosts a web game: initGameView puts a GameWebView in as the content and loads the url passed to
 * start.
 */
package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pingan.gamecenter.view.GameWebView;

/**
 * A web game in its own game view, with the game center's bridge.
 */
public class WebGameActivity extends BaseWebActivity {
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebGameActivity.class);
        // The url extra is the only input, and start uses startActivity, so nothing is returned.
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void initGameView(Bundle savedInstanceState) {
        GameWebView gameView = new GameWebView(this);
        setContentView(gameView);
        gameView.loadUrl(getIntent().getStringExtra("url"));
    }
}
