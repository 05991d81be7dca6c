/*
 * Wraps a WebView that runs JavaScript, exposes the game center interface to the page and builds
 * calls into the page's functions. Every client passed to setWebViewClient is wrapped, including
 * the default one set in init. The wrapper tracks pageFinished, and a finished page makes the
 * listener flush its pending results. callJs, and each caller built on it, turns a function name
 * and ready-made literal arguments into a script and runs it on the main thread. The context must
 * be an Activity, because both init and handleBackPressed cast it.
 */
package com.pingan.gamecenter.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.gamecenter.js.GameCenterJavaScriptInterface;

import org.json.JSONObject;

/**
 * The game's web view: it hands the page the game center's JavaScript interface and calls the
 * page's functions. Whatever client is set, a finished page is noted and the listener told.
 */
public class GameWebView extends WebView implements JsFunctionCaller {
    /**
     * Bound to the main looper, so scripts requested from other threads are posted to the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPageFinishedListener onPageFinishedListener;
    /**
     * False from a page's start until its finish callback has run, and false before any page
     * loads.
     */
    private boolean pageFinished;

    public GameWebView(Context context) {
        super(context);
        init(context);
    }

    public GameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        GameCenterJavaScriptInterface jsInterface = new GameCenterJavaScriptInterface((Activity) context, this);
        addJavascriptInterface(jsInterface, jsInterface.getInterfaceName());
        // Goes through the override below, so even the default client is wrapped.
        setWebViewClient(new WebViewClient());
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new PageWatchingClient(client));
    }

    public void setOnPageFinishedListener(OnPageFinishedListener listener) {
        onPageFinishedListener = listener;
    }

    public boolean isPageFinished() {
        return pageFinished;
    }

    /** Calls function(args...) in the page, on the main thread. */
    public void callJs(String function, String... args) {
        StringBuilder script = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            // Arguments are joined by commas as given, unquoted: callJs("f", "1", "'a'") yields
            // f(1,'a'), and no arguments yields f().
            script.append(i == 0 ? "" : ",").append(args[i]);
        }
        final String js = script.append(')').toString();
        Runnable call = new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        };
        // Runs at once on the main thread and is posted otherwise, so the script may run after
        // this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            mainHandler.post(call);
        }
    }

    public void invokeCallback(String function, String... args) {
        callJs(function, args);
    }

    @Override
    public void callFunction(String function, String... args) {
        callJs(function, args);
    }

    public void setSelfInfo(String selfInfo) {
        // JSONObject.quote turns the text into a double-quoted, escaped string literal, so callers
        // pass raw text here.
        callJs("setSelfInfo", JSONObject.quote(selfInfo));
    }

    /** Back walks the page history, then closes the screen. */
    public void handleBackPressed() {
        if (canGoBack()) {
            goBack();
        } else {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Only the five callbacks below reach the wrapped client. Any other callback it overrides
     * falls to WebViewClient's defaults.
     */
    private class PageWatchingClient extends WebViewClient {
        private final WebViewClient client;

        PageWatchingClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageFinished = false;
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The wrapped client runs before the flag is set, so isPageFinished still reports
            // false inside its own onPageFinished.
            client.onPageFinished(view, url);
            pageFinished = true;
            if (onPageFinishedListener != null) {
                onPageFinishedListener.flushPendingResults();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            client.onLoadResource(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
