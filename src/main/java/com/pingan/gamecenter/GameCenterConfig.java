/*
 * Holds key-value settings read from the gamecenter.properties asset into a static Properties
 * shared by the whole process; loadConfig must run before get, which otherwise returns null.
 */
package com.pingan.gamecenter;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game center's own settings, gamecenter.properties in the assets.
 */
public class GameCenterConfig {
    private static final Properties settings = new Properties();

    public static void loadConfig(Context context) {
        try (InputStream in = context.getAssets().open("gamecenter.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // A missing asset stops startup with an unchecked exception instead of leaving every
            // setting null.
            throw new IllegalStateException("gamecenter.properties is missing from the assets", e);
        }
    }

    public static String get(String key) {
        return settings.getProperty(key);
    }
}
