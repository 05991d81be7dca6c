/*
 * Splash screen that requests the game config when created and posts SplashJumpRunnable to run
 * 3000 ms later on the main thread. configJson starts null and is package-visible to the other
 * classes in this package.
 */
package com.pingan.chinstuck.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.pingan.chinstuck.R;
import com.pingan.gamecenter.network.NetworkManager;

public class SplashActivity extends Activity {

    private final String gameUrl = com.pingan.jkframe.api.ApiConfig.get("EnChinStuckGameUrl").getUrl();

    String configJson = null;

    private void fetchGameConfig() {
        NetworkManager.getInstance(this).requestJson(gameUrl, null, new SplashJsonListener(this), null);
    }

    /**
     * Kept in a field so that onDestroy removes the same instance it posted.
     */
    private Runnable delayedStart = new SplashJumpRunnable(this);

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        fetchGameConfig();

        // Delay 3 seconds
        handler.postDelayed(delayedStart, 3000);
    }

    @Override
    protected void onDestroy() {
        // leaving the splash screen before the jump cancels it
        handler.removeCallbacks(delayedStart);
        super.onDestroy();
    }
}
