/*
 * Application object that prepares process-wide services before any activity runs. Multidex is
 * installed when the base context attaches. onCreate then sets up the game center and its return
 * url, the Volley queue and Facebook SDK, the native Decoder library and pay manager, Google
 * Analytics, and finally Adjust. The analytics objects are public static fields, so activities
 * that send hits rely on onCreate having already run.
 */
package com.pingan.chinstuck;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.pingan.chinstuck.util.SharedPrefsStore;
import com.pingan.gamecenter.GameCenter;
import com.pingan.jkframe.androidpay.AndroidPayManager;

public class CrazyApplication extends MultiDexApplication {
    private static final String Dev_PROPERTY_ID = "UA-XXXXXXXX-X";

    /**
     * Set in initAnalytics and read directly by the activities; both stay null until onCreate has
     * run.
     */
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    private String defaultAdjustToken = "YOUR_ADJUST_APP_TOKEN";

    /**
     * Uses the Adjust token that MainActivity stored in preferences on an earlier launch, unless
     * it equals the empty string. Adjust is started only here, so a token fetched during this run
     * takes effect on the next launch.
     */
    private void initAdjust() {
        // 获取保存在本地的token
        String adjustToken = SharedPrefsStore.getInstance(this).getString("adjustToken");
        if (!"".equals(adjustToken)) {
            startAdjust(adjustToken);
        } else {
            startAdjust(defaultAdjustToken);
        }
    }

    private void startAdjust(String adjustToken) {
        // The environment is fixed to production, and the log level below makes the SDK emit every
        // log message.
        AdjustConfig config = new AdjustConfig(this, adjustToken, "production");
        // adjust: log 级别设置为最高
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        // The callbacks are registered on the application, so they receive lifecycle events from
        // every activity in the process.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    private void initNetworking() {
        setRequestQueue(Volley.newRequestQueue(this));
        FacebookSdk.sdkInitialize(this);
    }

    private void initDecoder() {
        System.loadLibrary("Decoder");
        AndroidPayManager.init(getApplicationContext());
    }

    private void initAnalytics() {
        analytics = GoogleAnalytics.getInstance(this);
        // The period is in seconds, so queued hits are dispatched every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);
        tracker = analytics.newTracker(Dev_PROPERTY_ID);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }

    private RequestQueue requestQueue;

    public void setRequestQueue(RequestQueue queue) {
        requestQueue = queue;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs as soon as the base context exists, before onCreate touches classes from the SDKs
        // below.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        GameCenter.init(this);
        try {
            // The TD_CHANNEL_ID meta-data from the manifest becomes the game center's return url;
            // a NameNotFoundException is ignored and startup continues.
            GameCenter.setReturnUrl(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("TD_CHANNEL_ID"));
        } catch (PackageManager.NameNotFoundException e) {
            // keep going without a channel id
        }

        // Analytics must be ready before MainActivity sends its first hit.
        initNetworking();
        initDecoder();
        initAnalytics();
        initAdjust();
    }

    @Override
    public void onTerminate() {
        // The pay manager is released only if an instance exists.
        AndroidPayManager payManager = AndroidPayManager.getInstance();
        if (payManager != null) {
            payManager.release();
        }
        super.onTerminate();
    }

    private static CrazyApplication instance;
}
