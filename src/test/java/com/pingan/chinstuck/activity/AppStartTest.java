/*
 * Drives the app's start under Robolectric. The splash activity fetches its config, waits for
 * three seconds of main-looper time, then starts the main screen and finishes. The main screen
 * built from the splash's intent is checked for its loaded page URL and its footbar labels. A
 * second test shows that pressing back and destroying the splash before the delay leaves no
 * activity started.
 */
package com.pingan.chinstuck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.AppTestSupport;
import com.pingan.chinstuck.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: application, splash, the jump after 3 s, and what the main screen loads and shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {
    @Test
    public void splashFetchesConfigAndOpensMainScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The fetch is asynchronous, so the test waits for configJson first. Seeing no started
        // activity right after that shows the jump waits for the delay and not for the fetch.
        waitFor(() -> splash.get().configJson != null);
        assertTrue(shadowOf(splash.get()).getNextStartedActivity() == null);
        // Advancing the paused main looper by three seconds runs the delayed jump.
        // getNextStartedActivity consumes the intent, so it can be read only once.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Building MainActivity from the splash's own intent gives the main screen exactly the
        // extras the splash passed on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String url = shadowOf(main.webView).getLastLoadedUrl();
        StringBuilder labels = new StringBuilder();
        ViewGroup items = main.findViewById(R.id.panelContent);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Each footbar item is a child of panelContent with its label in footbar_text. Index 0
            // gets no separator, giving "Hall, Games, Me".
            labels.append(i == 0 ? "" : ", ").append(((TextView) items.getChildAt(i).findViewById(R.id.footbar_text)).getText());
        }
        System.out.println("Main screen loaded: " + url);
        System.out.println("Footbar: " + labels);
        // The URL is checked by prefix and by the parameters it contains, because more query
        // parameters follow the ampersand.
        assertTrue(url, url.startsWith("http://127.0.0.1:18765/chinstuck/index.html?appId=chinstuck01&"));
        assertTrue(url, url.contains("appName=int_stuck") && url.contains("channelId=global_androidplay") && url.contains("appVersion=v1.0.0"));
        assertEquals("Hall, Games, Me", labels.toString());
    }

    @Test
    public void backOnTheSplashScreenCancelsTheJump() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the activity destroyed before the looper advances, so no intent may
        // appear once the three seconds pass.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
