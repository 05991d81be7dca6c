/*
 * Exercises MainActivity's footbar, toolbar, keyboard, back-key and offline handling without the
 * splash. startMain builds the activity straight from a listJson extra, and pageFinished calls the
 * WebView client's onPageFinished as though a page had loaded. After a page finishes, a
 * showFootBar=1 URL shows the tab panel and takes the current tab from showFootBarIndex, while
 * other URLs show the footBarLayout toolbar instead. The enabled footbar config is cached in
 * SharedPrefsStore under "json", and an empty listJson falls back to that cache.
 */
package com.pingan.chinstuck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.AppTestSupport;
import com.pingan.chinstuck.CrazyApplication;
import com.pingan.chinstuck.R;
import com.pingan.chinstuck.util.SharedPrefsStore;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {
    static final String HOST = "http://127.0.0.1:18765/chinstuck/";
    /**
     * A show_flag of "0" with an empty footBarInfo list turns the footbar off. This config is
     * never written over the cached enabled one.
     */
    static final String DISABLED = "{\"body\":{\"show_flag\":\"0\",\"footBarInfo\":[]}}";

    static MainActivity startMain(String listJson) {
        // Passing the config as the listJson extra skips the splash screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("listJson", listJson);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static View item(MainActivity main, int index) {
        // Footbar items are the children of panelContent in config order, with index 0 first.
        return ((ViewGroup) main.findViewById(R.id.panelContent)).getChildAt(index);
    }

    static int labelColor(MainActivity main, int index) {
        return ((TextView) item(main, index).findViewById(R.id.footbar_text)).getCurrentTextColor();
    }

    static void pageFinished(MainActivity main, String url) {
        // Calls the registered WebViewClient directly, so no real page load is needed to reach the
        // bar logic.
        shadowOf(main.webView).getWebViewClient().onPageFinished(main.webView, url);
    }

    @Test
    public void tabClickFollowsTheCurrentTabsRedirectMap() throws Exception {
        MainActivity main = startMain(stubData("footbar.json"));
        // Tab 0 starts selected: its label uses footbar_label_select, and the others use
        // footbar_label_nomal.
        int select = main.getResources().getColor(R.color.footbar_label_select);
        int plain = main.getResources().getColor(R.color.footbar_label_nomal);
        assertEquals(select, labelColor(main, 0));
        assertEquals(plain, labelColor(main, 1));
        // The number of hits already sent is the baseline, so the later checks index only hits
        // sent by the clicks.
        int hits = CrazyApplication.tracker.getSentHits().size();

        item(main, 1).performClick();
        // Clicking tab 1 from tab 0 loads games.html with showFootBar=1&showFootBarIndex=1 plus
        // more parameters. It also moves the selected colour and sends a hit whose action is the
        // tab label.
        assertTrue(shadowOf(main.webView).getLastLoadedUrl().startsWith(HOST + "games.html?showFootBar=1&showFootBarIndex=1&"));
        assertEquals(1, main.currentTabIndex);
        assertEquals(plain, labelColor(main, 0));
        assertEquals(select, labelColor(main, 1));
        assertEquals("Games", CrazyApplication.tracker.getSentHits().get(hits).get("action"));

        // the selected tab, and a tab the current tab's map does not name, change nothing but are tracked
        String loaded = shadowOf(main.webView).getLastLoadedUrl();
        // Clicking tab 1 again and then tab 2 leaves the URL and currentTabIndex alone. Each click
        // still adds a hit, three in all with the first click.
        item(main, 1).performClick();
        item(main, 2).performClick();
        assertEquals(loaded, shadowOf(main.webView).getLastLoadedUrl());
        assertEquals(1, main.currentTabIndex);
        assertEquals(hits + 3, CrazyApplication.tracker.getSentHits().size());
    }

    @Test
    public void configFallsBackToTheCachedEnabledConfig() throws Exception {
        startMain(stubData("footbar.json"));
        // An empty listJson uses the config cached by the previous start, which gives three tabs.
        MainActivity cached = startMain("");
        assertEquals(3, ((ViewGroup) cached.findViewById(R.id.panelContent)).getChildCount());

        MainActivity disabled = startMain(DISABLED);
        assertEquals(View.GONE, disabled.panel.getVisibility());
        // The disabled config is not cached: the stored string is still the enabled footbar.json.
        assertEquals(stubData("footbar.json"), SharedPrefsStore.getInstance(disabled).getString("json"));
    }

    @Test
    public void pageFinishedChoosesTheBar() throws Exception {
        MainActivity main = startMain(stubData("footbar.json"));
        // A URL with showFootBar=1 and showFootBarIndex=2 shows the panel, hides the toolbar,
        // selects tab 2 and sets pageDepth to 1. It also remembers the URL as lastFootBarUrl and
        // evaluates PAG_EVENT_onPageFinished().
        pageFinished(main, HOST + "me.html?showFootBar=1&showFootBarIndex=2");
        assertEquals("PAG_EVENT_onPageFinished()", shadowOf(main.webView).getLastEvaluatedJavascript());
        assertEquals(View.VISIBLE, main.panel.getVisibility());
        assertEquals(View.GONE, main.footBarLayout.getVisibility());
        assertEquals(2, main.currentTabIndex);
        assertEquals(1, main.pageDepth);
        assertEquals(HOST + "me.html?showFootBar=1&showFootBarIndex=2", main.lastFootBarUrl);

        // A URL without showFootBar swaps the bars, disables forward, resets pageDepth to 0 and
        // records lastUrl.
        pageFinished(main, HOST + "detail.html");
        assertEquals(View.GONE, main.panel.getVisibility());
        assertEquals(View.VISIBLE, main.footBarLayout.getVisibility());
        assertFalse(main.forwardButton.isEnabled());
        assertEquals(0, main.pageDepth);
        assertEquals(HOST + "detail.html", main.lastUrl);

        MainActivity disabled = startMain(DISABLED);
        // With the disabled config, even a showFootBar=1 URL shows neither bar.
        pageFinished(disabled, HOST + "me.html?showFootBar=1");
        assertEquals(View.GONE, disabled.panel.getVisibility());
        assertEquals(View.GONE, disabled.footBarLayout.getVisibility());
    }

    @Test
    public void toolbarButtonsLoadTheirPages() throws Exception {
        MainActivity main = startMain(stubData("footbar.json"));
        pageFinished(main, HOST + "me.html?showFootBar=1&showFootBarIndex=2");
        // The #top fragment lets the reload check see that the fragment stays at the end of the
        // URL.
        pageFinished(main, HOST + "detail.html#top");
        // Close returns to lastFootBarUrl with parameters appended after "&". Home loads
        // index.html with appId, and reload reloads lastUrl with parameters inserted before the
        // fragment. Refresh calls WebView.reload exactly once.
        main.findViewById(R.id.closeBtn).performClick();
        assertTrue(shadowOf(main.webView).getLastLoadedUrl().startsWith(HOST + "me.html?showFootBar=1&showFootBarIndex=2&"));
        main.findViewById(R.id.homeBtn).performClick();
        assertTrue(shadowOf(main.webView).getLastLoadedUrl().startsWith(HOST + "index.html?appId=chinstuck01&"));
        main.findViewById(R.id.reloadBtn).performClick();
        String reload = shadowOf(main.webView).getLastLoadedUrl();
        assertTrue(reload, reload.startsWith(HOST + "detail.html?") && reload.endsWith("#top"));
        main.findViewById(R.id.refreshBtn).performClick();
        assertEquals(1, shadowOf(main.webView).getReloadInvocations());
    }

    static void sizeChanged(View layout, int oldHeight, int height) throws Exception {
        // onSizeChanged is protected, so it is called by reflection. The width stays 1080 and only
        // the height changes; the main looper then runs whatever the layout posted.
        Method onSizeChanged = View.class.getDeclaredMethod("onSizeChanged", int.class, int.class, int.class, int.class);
        onSizeChanged.setAccessible(true);
        onSizeChanged.invoke(layout, 1080, height, 1080, oldHeight);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void keyboardHidesBothBarsOnlyPastFiftyPixels() throws Exception {
        MainActivity main = startMain(stubData("footbar.json"));
        pageFinished(main, HOST + "detail.html");
        View layout = main.findViewById(R.id.keyboardRelativeLayout);
        // Shrinking by 60 px (1200 to 1140) passes the 50 px threshold and hides both bars. A
        // further 40 px change (1140 to 1100) is under it and brings the toolbar back, while the
        // panel stays hidden as it was for detail.html.
        sizeChanged(layout, 1200, 1140);
        assertEquals(View.GONE, main.footBarLayout.getVisibility());
        assertEquals(View.GONE, main.panel.getVisibility());
        sizeChanged(layout, 1140, 1100);
        assertEquals(View.VISIBLE, main.footBarLayout.getVisibility());
        assertEquals(View.GONE, main.panel.getVisibility());
    }

    @Test
    public void backWalksHistoryThenExitsOnASecondPressWithinTwoSeconds() throws Exception {
        MainActivity disabled = startMain(DISABLED);
        ShadowWebView web = shadowOf(disabled.webView);
        // While the WebView can go back, back steps through its history instead of starting the
        // exit.
        web.setCanGoBack(true);
        disabled.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        // Without history, the first press only shows the toast, and a second press counts only
        // within two seconds. Thread.sleep lets 2.1 s of real time pass, so the next press starts
        // over and the press after it finishes the activity.
        disabled.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        disabled.onBackPressed();
        assertFalse(disabled.isFinishing());
        disabled.onBackPressed();
        assertTrue(disabled.isFinishing());

        MainActivity enabled = startMain(stubData("footbar.json"));
        // With the footbar enabled, two presses on a page without showFootBar do not exit. Two
        // presses on a showFootBar page do finish the activity.
        pageFinished(enabled, HOST + "detail.html");
        enabled.onBackPressed();
        enabled.onBackPressed();
        assertFalse(enabled.isFinishing());
        pageFinished(enabled, HOST + "me.html?showFootBar=1&showFootBarIndex=2");
        enabled.onBackPressed();
        enabled.onBackPressed();
        assertTrue(enabled.isFinishing());
    }

    @Test
    public void offlineOrFailedLoadShowsTheReloadLayout() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is saved and then cleared, so the next start sees no network.
        // Restoring it below keeps the second half online.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = startMain(stubData("footbar.json"));
        // Offline at start, the reload layout replaces the WebView and no URL is loaded.
        assertEquals(View.VISIBLE, offline.reloadLayout.getVisibility());
        assertEquals(View.GONE, offline.webView.getVisibility());
        assertNull(shadowOf(offline.webView).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        MainActivity online = startMain(stubData("footbar.json"));
        // Error code -2, WebViewClient's host-lookup error, is delivered straight to
        // onReceivedError and swaps in the reload layout as well.
        shadowOf(online.webView).getWebViewClient().onReceivedError(online.webView, -2, "host lookup", HOST + "x.html");
        assertEquals(View.VISIBLE, online.reloadLayout.getVisibility());
        assertEquals(View.GONE, online.webView.getVisibility());
    }
}
