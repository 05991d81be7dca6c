/*
 * Covers the page bridge's plain calls (dialogs, clipboard, package and version info, opening
 * links, login state, finishing), the two-step exit, and holding activity results until the page
 * finishes loading. bridge() takes the interface registered on the main web view. The tests call
 * its methods directly and read back dialogs, toasts, started intents and the last evaluated
 * JavaScript.
 */
package com.pingan.chinstuck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pingan.AppTestSupport;
import com.pingan.gamecenter.activity.RechargeActivity;
import com.pingan.gamecenter.js.GameCenterJavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends AppTestSupport {
    /**
     * A logged-in user as the page would pass it; isLogin must echo it back unchanged inside the
     * success wrapper.
     */
    static final String USER = "{\"userId\":\"u7\",\"userName\":\"neo\",\"token\":\"t7\",\"icons\":[\"a.png\"]}";

    static GameCenterJavaScriptInterface bridge(MainActivity main) {
        // The interface is registered under an empty name, so it is looked up by "".
        return (GameCenterJavaScriptInterface) shadowOf(main.webView).getJavascriptInterface("");
    }

    @Test
    public void pageCallsTheRegisteredInterface() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        GameCenterJavaScriptInterface js = bridge(main);

        js.confirm("Sure?");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK callback reaches the web view through the main looper, so the looper is idled
        // before checking.
        ShadowLooper.idleMainLooper();
        assertEquals("PAG_CALLBACK_confirm_ok()", shadowOf(main.webView).getLastEvaluatedJavascript());
        js.alert("Hello");
        assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // An empty clipboard reads as an empty string, not null.
        assertEquals("", js.paste());
        js.copy("copied");
        assertEquals("copied", js.paste());

        assertEquals("{\"packageName\":\"com.pingan.chinstuck\"}", js.getPackageName());
        assertEquals("{\"versionName\":\"1.0.0\",\"versionCode\":1}", js.getVersion());
        assertTrue(js.getDeviceInfo().contains("\"packageName\":\"com.pingan.chinstuck\""));
        assertEquals(11, js.getJsVersion());

        js.startUrl("http://127.0.0.1:18765/chinstuck/help.html");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());

        js.trdLoginCallback("welcome");
        assertEquals("welcome", ShadowToast.getTextOfLatestToast());

        js.login(USER);
        assertEquals("{\"success\":true,\"user\":" + USER + "}", js.isLogin());
        js.clearPhoto();
        // clearPhoto empties the stored user's icons but keeps the user logged in.
        assertTrue(js.isLogin().contains("\"icons\":[]"));
        // Logging in with an empty string does not log the user out.
        js.login("");
        assertTrue(js.isLogin().contains("\"success\":true"));
        js.requestLogout();
        assertEquals("{\"success\":false}", js.isLogin());
        // Logging out also tells the page through its logout callback.
        assertEquals("PAG_CALLBACK_logout()", shadowOf(main.webView).getLastEvaluatedJavascript());

        js.finish();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitAsksOnceThenClosesWithinFiveSeconds() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        // The first exit only shows the confirmation toast and leaves the screen open.
        bridge(main).exit();
        ShadowLooper.idleMainLooper();
        assertEquals("Exit confirm: tap exit again to leave", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second exit right after the first one finishes the screen.
        bridge(main).exit();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());

        MainActivity other = MainScreenTest.startMain(stubData("footbar.json"));
        // exitWithoutAlert finishes on the first call, with no confirmation step.
        bridge(other).exitWithoutAlert();
        ShadowLooper.idleMainLooper();
        assertTrue(other.isFinishing());
    }

    @Test
    public void resultsBeforeThePageFinishesAreReplayedAfterIt() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        RechargeActivity.startRecharge(main);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        // A recharge result that arrives before the page has finished loading is not run yet.
        assertFalse(scripts.contains("PAG_CALLBACK_rechargeFinish()"));

        MainScreenTest.pageFinished(main, MainScreenTest.HOST + "hall.html");
        // Finishing the page replays the held callback exactly once.
        assertEquals(1, scripts.stream().filter("PAG_CALLBACK_rechargeFinish()"::equals).count());

        RechargeActivity.startRecharge(main);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A cancelled recharge adds no callback, so the count stays at one.
        assertEquals(1, scripts.stream().filter("PAG_CALLBACK_rechargeFinish()"::equals).count());
    }
}
