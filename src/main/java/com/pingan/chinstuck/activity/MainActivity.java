/*
 * Hosts the game in a web view with a footbar of tabs built from a JSON config. At start, the
 * config from the launching intent, or the cached copy, builds the footbar. The index page is then
 * loaded, and an Adjust token is requested and cached for the next launch. Every page load goes
 * through loadUrl, which appends device and app query parameters, or shows the reload screen when
 * offline. MainWebViewClient, the keyboard handler and the tab listeners read and write the
 * package-visible fields here (footBarDisabled, footBarShown, currentTabIndex, pageDepth and the
 * last urls), so these fields are state shared between those classes.
 */
package com.pingan.chinstuck.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.pingan.chinstuck.CrazyApplication;
import com.pingan.chinstuck.R;
import com.pingan.chinstuck.footbar.FootBarConfig;
import com.pingan.chinstuck.footbar.FootBarItemView;
import com.pingan.chinstuck.footbar.FootBarLayoutUtil;
import com.pingan.chinstuck.image.ImageHelper;
import com.pingan.chinstuck.util.KeyboardListenRelativeLayout;
import com.pingan.chinstuck.util.NetworkUtil;
import com.pingan.chinstuck.util.SharedPrefsStore;
import com.pingan.gamecenter.activity.BaseWebActivity;
import com.pingan.gamecenter.network.NetworkManager;
import com.pingan.gamecenter.util.DeviceUtil;
import com.pingan.gamecenter.view.GameHallView;
import com.pingan.gamecenter.view.Panel;
import com.pingan.jkframe.util.HashUtil;
import com.pingan.jkframe.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseWebActivity implements View.OnClickListener {

    // Whether to show the footbar if the url contains this marker
    String footBarMarker = "showFootBar=1";

    // Whether the footbar is disabled
    boolean footBarDisabled = false;

    // Whether to show the footbar where it is hided (by keyboard or by url)
    boolean footBarShown = false;

    // Game url, the footbar config will be downloaded from it
    private final String gameUrl = com.pingan.jkframe.api.ApiConfig.get("EnChinStuckGameUrl").getUrl();

    // Default url to display the index page of the game
    // User can go back to this page by clicking the home button
    private final String defaultIndexUrl = com.pingan.jkframe.api.ApiConfig.get("EnChinStuckDefaultIndexUrl").getUrl();

    // Adjust: Get token地址
    private final String adjustUrl = com.pingan.jkframe.api.ApiConfig.get("EnAdjustUrl").getUrl();

    /**
     * Bound in bindViews. Fields without private are also used by the listener classes in this
     * package.
     */
    GameHallView webView;
    RelativeLayout reloadLayout;
    private Button reloadButton;
    private ImageButton backButton;
    private ImageButton homeButton;
    ImageButton forwardButton;
    private ImageButton refreshButton;
    private ImageButton closeButton;
    private LinearLayout panelContent;
    /**
     * panel holds the tab items added to panelContent. MainWebViewClient shows either panel or
     * footBarLayout, depending on whether the finished url carries footBarMarker.
     */
    Panel panel;
    LinearLayout footBarLayout;
    private KeyboardListenRelativeLayout keyboardLayout;

    // Footbar config
    FootBarConfig footBarConfig;

    // Url of the last finished page
    String lastUrl;

    // Url copied on postpage finished when the page shows the footbar
    String lastFootBarUrl;

    // Current footbar tab index
    int currentTabIndex = 0;

    // Page depth
    // Increased when going to another page (with footbar)
    // Will be reset to 0 when goes to a page without footbar
    int pageDepth = 0;

    // Last time clicked back
    private long lastBackPressTime = 0;

    // Context
    private Context context;

    /**
     * Reads the token from body.adjustToken. Malformed JSON or a missing key leaves it null, and
     * nothing is stored. The token is written only when it differs from the stored one, and
     * CrazyApplication reads it at the next start.
     */
    final void saveAdjustToken(String response) {
        String adjustToken = null;
        try {
            JSONObject json = new JSONObject(response);
            json = json.getJSONObject("body");
            adjustToken = json.getString("adjustToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (adjustToken != null) {
            String localAdjustToken = SharedPrefsStore.getInstance(this).getString("adjustToken");
            if (!adjustToken.equals(localAdjustToken)) {
                SharedPrefsStore.getInstance(this).putString("adjustToken", adjustToken);
            }
        }
    }

    /**
     * Inserts key=value into the query, before any #fragment. It uses ? if the url has no ? yet,
     * otherwise &. For example, appendParam("a.html#top", "l", "en") gives "a.html?l=en#top", and
     * a second call with "c" and "us" gives "a.html?l=en&c=us#top". An empty url gives null.
     */
    private String appendParam(String url, String key, String value) {
        if (StringUtil.isEmpty(url))
            return null;
        int parameterBeginPosition = url.indexOf('?');
        int anchorBeginPosition = url.indexOf('#');
        String paramValue = (parameterBeginPosition == -1 ? '?' : '&') + key + "=" + value;
        if (anchorBeginPosition == -1)
            return url + paramValue;
        else
            return url.substring(0, anchorBeginPosition) + paramValue + url.substring(anchorBeginPosition);
    }

    /**
     * Calls appendParam once per entry, so parameters appear in the map's iteration order. For a
     * HashMap that order is unspecified. An empty map returns the url unchanged.
     */
    private String appendParams(String url, Map<String, String> params) {
        if (StringUtil.isEmpty(url))
            return null;
        for (Map.Entry<String, String> param : params.entrySet()) {
            url = appendParam(url, param.getKey(), param.getValue());
        }
        return url;
    }

    /**
     * Takes appId from the index url's query string. The sign is the SHA-1 of appId joined with
     * the adjustSha1 string resource, and both go out as request parameters.
     */
    private Map<String, String> buildSignParams() {
        Map<String, String> signParams = new HashMap<>();

        String appId = Uri.parse(defaultIndexUrl).getQueryParameter("appId");
        String sign = HashUtil.sha1(appId + getResources().getString(R.string.adjustSha1));
        signParams.put("appId", appId);
        signParams.put("sign", sign);
        return signParams;
    }

    /**
     * The string body arrives asynchronously in TokenResponseListener, which hands it to
     * saveAdjustToken.
     */
    private void fetchAdjustToken() {
        Map<String, String> signParams = buildSignParams();
        // Start request
        NetworkManager.getInstance(this).requestString(adjustUrl, null, signParams, new TokenResponseListener(this), null);
    }

    /**
     * Adds time zone, language, country, a fixed channel id, the version name formatted with "v",
     * and the app name to a page url. It reads context, so it may run only after initGameView has
     * set that field.
     */
    private String buildUrl(String url) {
        Map<String, String> params = new HashMap<>();
        String tz = DeviceUtil.getTimeZone();
        String l = DeviceUtil.getLanguage();
        String c = DeviceUtil.getCountry(context);
        String currentVersion = DeviceUtil.getVersionName(context);
        String appVersion = DeviceUtil.formatVersion(currentVersion, "v");

        params.put("tz", tz);
        params.put("l", l);
        params.put("c", c);
        params.put("channelId", "global_androidplay");
        params.put("appVersion", appVersion);
        params.put("appName", "int_stuck");
        return appendParams(url, params);
    }

    /**
     * Offline, the reload screen replaces the web view and nothing is loaded, so lastUrl keeps its
     * old value. Online, the footbar config is requested first if none is held yet, and then the
     * url is loaded with the parameters from buildUrl appended.
     */
    @SuppressLint("SetJavaScriptEnabled")
    final void loadUrl(String url) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (footBarConfig == null) {
                fetchFootBarConfig();
            }
            webView.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);

            String newUrl = buildUrl(url);
            webView.loadPage(newUrl);
        } else {
            reloadLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty argument falls back to the JSON cached under the key "json". The footbar is enabled
     * only when the show flag is exactly "1". When disabled, the panel is hidden and the cache is
     * left as it was. When enabled, the config is cached and one view is added per item.
     */
    final void saveFootBarConfig(String configJson) {
        if (StringUtil.isEmpty(configJson))
            configJson = SharedPrefsStore.getInstance(context).getString("json");
        footBarConfig = new FootBarConfig(configJson);
        footBarDisabled = !("1".equals(footBarConfig.getShowFlag()));
        if (footBarDisabled) {
            panel.setVisibility(View.GONE);
        } else {
            SharedPrefsStore.getInstance(context).putString("json", footBarConfig.getConfigJson());
            addFootBarItems();
        }
    }

    /**
     * The reply is handled by ConfigResponseListener, which calls saveFootBarConfig.
     */
    private void fetchFootBarConfig() {
        NetworkManager.getInstance(this).requestJson(gameUrl, null, new ConfigResponseListener(this), null);
    }

    /**
     * The order matters. The layout must be set before bindViews. bindViews must run before
     * saveFootBarConfig, which touches panel, and before initWebView. context must be set before
     * buildUrl runs inside loadUrl.
     */
    @Override
    protected void initGameView(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);

        context = this;

        CrazyApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("page_start").setAction("ChinStuck").build()); // GA：标识统计开始
        CrazyApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("event").setAction("123").build()); //GA：产生一个事件

        bindViews();

        bindListeners();

        // Config passed in the launching intent. When it is empty, saveFootBarConfig uses the
        // cached copy.
        String configJson = getIntent().getStringExtra("listJson");

        saveFootBarConfig(configJson);

        initWebView();

        fetchAdjustToken();
    }

    /**
     * With the footbar disabled, back walks the web history and asks to exit only at its start.
     * With it enabled, a marker page (pageDepth at least 1) asks to exit. At depth 0, back only
     * walks the history and never exits.
     */
    @Override
    public void onBackPressed() {
        if (footBarDisabled) {
            goBackOrExit();
        } else {
            handleBack();
        }
    }

    /**
     * Creates the first tab in its checked state: the given icon is the checked one, the text uses
     * the selected colour, and currentTabIndex is set. The tag on the item's first child lets
     * updateFootBarItem find it with findViewWithTag.
     */
    private void addFootBarItem(int index, String imageUrl) {
        FootBarItemView item = new FootBarItemView(this);
        FootBarLayoutUtil.applyCenterLayout(item);
        panelContent.addView(item);

        item.setFootbarItemText(footBarConfig.getItemName(index));
        item.setFootbarItemTextColor(getResources().getColor(R.color.footbar_label_select));
        item.setFootbarItemImage(imageUrl);

        item.getChildAt(0).setTag(index);
        item.setFootbatItemClickListener(new FootBarClickListener(this, index));
        currentTabIndex = index;
    }

    /**
     * Same as addFootBarItem but unchecked: it sets no text colour and leaves currentTabIndex
     * alone.
     */
    private void addFootBarItemImage(int index, String imageUrl) {
        FootBarItemView item = new FootBarItemView(this);
        FootBarLayoutUtil.applyCenterLayout(item);
        panelContent.addView(item);

        item.setFootbarItemText(footBarConfig.getItemName(index));
        item.setFootbarItemImage(imageUrl);

        item.getChildAt(0).setTag(index);
        item.setFootbatItemClickListener(new FootBarClickListener(this, index));
    }

    /**
     * Views are appended in config order, so tag i always matches config index i. Only item 0
     * starts with its checked icon.
     */
    private void addFootBarItems() {
        for (int i = 0; i < footBarConfig.getFootBarInfoList().size(); i++) {
            String imageUrl = footBarConfig.getItemIcon(i);
            String checkImageUrl = footBarConfig.getItemCheckedIcon(i);
            if (i == 0) {
                addFootBarItem(i, checkImageUrl);
            } else {
                addFootBarItemImage(i, imageUrl);
            }
        }
    }

    private void goBackOrExit() {
        if (webView.canNavigateBack()) {
            webView.navigateBack();
        } else {
            confirmExit();
        }
    }

    private void handleBack() {
        if (pageDepth >= 1) {
            exitOnBack();
        } else {
            goBackWebView();
        }
    }

    private void exitOnBack() {
        confirmExit();
    }

    private void goBackWebView() {
        if (webView.canNavigateBack()) {
            webView.navigateBack();
        }
    }

    /**
     * Exit takes two presses. A press more than 2000 ms after the last recorded one shows the
     * toast and records its time, and a press within 2000 ms finishes the activity. For example,
     * presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms show the toast twice. The
     * first press always shows the toast because lastBackPressTime starts at 0.
     */
    private void confirmExit() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) > 2000) {
            Toast.makeText(this, R.string.tap_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    private void bindViews() {
        webView = (GameHallView) findViewById(R.id.webView);
        reloadLayout = (RelativeLayout) findViewById(R.id.reload);
        reloadButton = (Button) findViewById(R.id.reloadBtn);
        panel = (Panel) findViewById(R.id.panel);
        panelContent = (LinearLayout) findViewById(R.id.panelContent);
        footBarLayout = (LinearLayout) findViewById(R.id.footBar);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        homeButton = (ImageButton) findViewById(R.id.homeBtn);
        forwardButton = (ImageButton) findViewById(R.id.forwardBtn);
        refreshButton = (ImageButton) findViewById(R.id.refreshBtn);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.keyboardRelativeLayout);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        keyboardLayout.setKeyBordStateListener(new KeyboardStateHandler(this));
    }

    /**
     * lastUrl starts as the index url, so the reload button has a target even if the first load
     * fails offline.
     */
    private void initWebView() {
        webView.setAppName("int_stuck");
        loadUrl(defaultIndexUrl);
        lastUrl = defaultIndexUrl;
        setGameView(webView);
        webView.setWebViewClient(new MainWebViewClient(this));
    }

    @Override
    protected void onDestroy() {
        // The page_end hit pairs with the page_start hit sent in initGameView.
        CrazyApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("page_end").setAction("ChinStuck").build()); // GA：标识统计结束

        if (webView != null) {
            webView.release();
        }
        super.onDestroy();
    }

    /**
     * Home and close go through loadUrl, so device parameters are appended. Reload uses lastUrl,
     * the last finished page. Close returns to lastFootBarUrl, the last page that carried the
     * footbar marker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backBtn:
                webView.navigateBack();
                break;
            case R.id.homeBtn:
                loadUrl(defaultIndexUrl);
                break;
            case R.id.forwardBtn:
                webView.navigateForward();
                break;
            case R.id.refreshBtn:
                webView.reloadPage();
                break;
            case R.id.reloadBtn:
                webView.loadPage(lastUrl);
                loadUrl(lastUrl);
                break;
            case R.id.closeBtn:
                loadUrl(lastFootBarUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Switches one tab between its checked and normal icon and text colour. It finds the tab by
     * its Integer tag under panel, and expects an image at child 0 and text at child 1 of that
     * view. The icon loads asynchronously through ImageHelper.
     */
    void updateFootBarItem(int index, boolean isChecked) {
        String imageUrl;
        int textColor;
        if (isChecked) {
            imageUrl = footBarConfig.getItemCheckedIcon(index);
            textColor = getResources().getColor(R.color.footbar_label_select);
        } else {
            imageUrl = footBarConfig.getItemIcon(index);
            textColor = getResources().getColor(R.color.footbar_label_nomal);
        }
        ViewGroup item = (ViewGroup) panel.findViewWithTag(index);
        ImageView imageView = (ImageView) item.getChildAt(0);
        TextView textView = (TextView) item.getChildAt(1);
        ImageHelper.loadImage(context,imageView, imageUrl);
        textView.setTextColor(textColor);
    }
}
