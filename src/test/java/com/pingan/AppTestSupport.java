package com.pingan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.pingan.stub.StubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the server stand-in, clears the app's process-wide singletons between tests, and keeps
 * every script the app runs in a web view.
 */
public abstract class AppTestSupport {
    public static final List<String> scripts = new ArrayList<>();

    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void clearScripts() {
        scripts.clear();
    }

    /** After each test, so that the next test's application starts with none. */
    @After
    public void clearSingletons() throws Exception {
        for (String name : new String[] {"com.pingan.chinstuck.util.SharedPrefsStore", "com.pingan.gamecenter.network.NetworkManager",
                "com.pingan.jkframe.androidpay.PurchaseCache"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A data file of the server stand-in. */
    public static String stubData(String name) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(new java.io.File(System.getProperty("stubs.dir"), "data/" + name).toPath()), "UTF-8");
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a script that starts with the prefix and returns it. */
    public static String waitForScript(String prefix) {
        String[] found = new String[1];
        waitFor(() -> {
            for (String script : scripts) {
                if (script.startsWith(prefix)) {
                    found[0] = script;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
