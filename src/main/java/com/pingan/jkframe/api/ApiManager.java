/*
 * Loads api.properties from the assets into ApiConfig. It must run before ApiConfig.get, and a
 * missing or unreadable file fails with IllegalStateException.
 */
package com.pingan.jkframe.api;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the settings file api.properties from the app's assets into ApiConfig.
 */
public class ApiManager {
    public static void init(Context context) {
        Properties properties = new Properties();
        // try-with-resources closes the asset stream even when loading fails.
        try (InputStream in = context.getAssets().open("api.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("api.properties is missing from the assets", e);
        }
        ApiConfig.load(properties);
    }
}
