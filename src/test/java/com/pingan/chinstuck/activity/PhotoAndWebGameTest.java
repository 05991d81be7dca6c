/*
 * Covers bridge calls that hand work to other screens: picking an album picture, starting a web
 * game and sending a device id. pickPicture answers PhotoPreviewActivity's ACTION_PICK request
 * with a content URI whose bytes are a PNG from the stubs directory. Keeping the picture sends its
 * file URL to the page twice: through PAG_CALLBACK_photo and through the callback name the page
 * passed. Cancelling sends no photo callback.
 */
package com.pingan.chinstuck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pingan.AppTestSupport;
import com.pingan.gamecenter.activity.PhotoPreviewActivity;
import com.pingan.gamecenter.activity.WebGameActivity;
import com.pingan.gamecenter.js.GameCenterJavaScriptInterface;
import com.pingan.jkframe.api.ApiConfig;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoAndWebGameTest extends AppTestSupport {
    static PhotoPreviewActivity pickPicture(MainActivity main) throws Exception {
        PhotoPreviewActivity photo = NativeLoginTest.open(main, PhotoPreviewActivity.class);
        // The preview screen asks for a picture with ACTION_PICK for a result, and the test
        // supplies that result itself.
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        byte[] png = Files.readAllBytes(new java.io.File(System.getProperty("stubs.dir"), "data/icon_on.png").toPath());
        // The shadow content resolver serves the PNG bytes for the picked URI, and receiveResult
        // delivers the URI as the result's data.
        shadowOf(photo.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        return photo;
    }

    @Test
    public void albumPictureKeptBecomesTheUsersIcon() throws Exception {
        MainActivity main = NativeLoginTest.mainWithFinishedPage();
        GameCenterJavaScriptInterface js = WebBridgeTest.bridge(main);
        // A user is signed in through the bridge before the album is opened.
        js.login(WebBridgeTest.USER);
        js.selectAlbum("onPicture");
        PhotoPreviewActivity photo = pickPicture(main);
        NativeLoginTest.click(photo.findViewById(android.R.id.content), "Keep");
        NativeLoginTest.returnResult(main, photo);
        String callback = waitForScript("PAG_CALLBACK_photo(");
        // The callback carries a JSON array with one file: URL ending in icon_u7.png. The same
        // call is then repeated under the page's own onPicture name.
        assertTrue(callback, callback.matches("PAG_CALLBACK_photo\\(\\[\"file:.*/icon_u7\\.png\"\\]\\)"));
        assertEquals(callback.replace("PAG_CALLBACK_photo", "onPicture"), waitForScript("onPicture("));
    }

    @Test
    public void cancelledPictureGivesNoCallback() throws Exception {
        MainActivity main = NativeLoginTest.mainWithFinishedPage();
        WebBridgeTest.bridge(main).login(WebBridgeTest.USER);
        WebBridgeTest.bridge(main).album();
        PhotoPreviewActivity photo = pickPicture(main);
        NativeLoginTest.click(photo.findViewById(android.R.id.content), "Cancel");
        NativeLoginTest.returnResult(main, photo);
        // Cancel leaves the page without any PAG_CALLBACK_photo script.
        assertFalse(scripts.stream().anyMatch(s -> s.startsWith("PAG_CALLBACK_photo")));
    }

    @Test
    public void startWebGameOpensTheGameAndClosesTheHall() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        String url = MainScreenTest.HOST + "webgame.html";
        WebBridgeTest.bridge(main).startWebGame(url);
        // startWebGame finishes the main screen at once and starts WebGameActivity. That
        // activity's first content child is a WebView that loads the given URL and carries
        // GameCenterJavaScriptInterface under the empty name.
        assertTrue(main.isFinishing());
        WebGameActivity game = Robolectric.buildActivity(WebGameActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        android.webkit.WebView view = (android.webkit.WebView) ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getJavascriptInterface("") instanceof GameCenterJavaScriptInterface);
    }

    @Test
    public void sendDeviceIdHandsTheGuestProfileToThePage() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        WebBridgeTest.bridge(main).sendDeviceId("dev-1");
        // Device id dev-1 yields a guest profile built from that id and the app package, passed to
        // the page's setSelfInfo.
        assertEquals("setSelfInfo(\"guest-dev-1@com.pingan.chinstuck\")", waitForScript("setSelfInfo"));

        // An empty device id fails the guest login and shows a toast instead of calling the page.
        WebBridgeTest.bridge(main).sendDeviceId("");
        waitFor(() -> "Failed to login as guest".equals(ShadowToast.getTextOfLatestToast()));

        // a reply that is not a session fails the same way
        ShadowToast.reset();
        // ApiConfig keeps its endpoints in a private static Properties field. Pointing
        // PushDeviceId at an HTML page makes the reply something other than a session.
        java.lang.reflect.Field settings = ApiConfig.class.getDeclaredField("settings");
        settings.setAccessible(true);
        ((java.util.Properties) settings.get(null)).setProperty("PushDeviceId", MainScreenTest.HOST + "push.html");
        WebBridgeTest.bridge(main).sendDeviceId("dev-1");
        waitFor(() -> "Failed to login as guest".equals(ShadowToast.getTextOfLatestToast()));
    }
}
