/*
 * Checks that an Adjust token fetched at startup is stored and then used when the application
 * starts again. It also checks that a reply without a token leaves the stored token alone.
 */
package com.pingan.chinstuck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.adjust.sdk.Adjust;
import com.pingan.AppTestSupport;
import com.pingan.chinstuck.CrazyApplication;
import com.pingan.chinstuck.util.SharedPrefsStore;
import com.pingan.gamecenter.js.GameCenterJavaScriptInterface;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdjustTokenTest extends AppTestSupport {
    @Test
    public void fetchedTokenIsUsedAtTheNextStart() throws Exception {
        // Before any fetch, the config carries the token the app is built with.
        assertEquals("YOUR_ADJUST_APP_TOKEN", Adjust.getConfig().getAppToken());
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        assertTrue(Adjust.isResumed());
        // The fetch is asynchronous, so the test waits until the stored token changes.
        waitFor(() -> "adj-chinstuck01".equals(SharedPrefsStore.getInstance(main).getString("adjustToken")));

        ((CrazyApplication) RuntimeEnvironment.getApplication()).onCreate();
        // After the application's onCreate runs again, the config carries the stored token.
        assertEquals("adj-chinstuck01", Adjust.getConfig().getAppToken());

        GameCenterJavaScriptInterface js = (GameCenterJavaScriptInterface) shadowOf(main.webView).getJavascriptInterface("");
        js.trackRegisterEvent("{}");
        // The register event still carries its built-in token.
        assertEquals("YOUR_ADJUST_REGISTER_TOKEN", Adjust.getTrackedEvents().get(0).getEventToken());
    }

    @Test
    public void replyWithoutTokenKeepsTheStoredOne() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        SharedPrefsStore.getInstance(main).putString("adjustToken", "kept");
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18765/chinstuck/adjustToken").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Posted with a wrong sign, to get a reply without a token.
            out.write("appId=chinstuck01&sign=wrong".getBytes("UTF-8"));
        }
        String reply = new String(connection.getInputStream().readAllBytes(), "UTF-8");
        // The reply is fed straight to the listener, so the stored value must survive it.
        new TokenResponseListener(main).onResponse(reply);
        assertEquals("kept", SharedPrefsStore.getInstance(main).getString("adjustToken"));
    }
}
