package com.pingan.gamecenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The game hall's web view, with a loading indicator over the page.
 */
public class GameHallView extends GameWebView {
    private ProgressBar loadingView;

    public GameHallView(Context context) {
        super(context);
        initLoading(context);
    }

    public GameHallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoading(context);
    }

    private void initLoading(Context context) {
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The app's name goes at the end of the user agent, so the page can tell which app shows it. */
    public void setAppName(String appName) {
        getSettings().setUserAgentString(getSettings().getUserAgentString() + " " + appName);
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    public void openUrl(String url) {
        loadUrl(url);
    }

    public boolean canNavigateBack() {
        return canGoBack();
    }

    public void navigateBack() {
        goBack();
    }

    public boolean canNavigateForward() {
        return canGoForward();
    }

    public void navigateForward() {
        goForward();
    }

    public void reloadPage() {
        reload();
    }

    public void release() {
        destroy();
    }

    /** Calls the page's handler of the event. */
    public void sendEvent(String event) {
        callJs(event);
    }
}
