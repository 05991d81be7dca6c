/*
 * Writes debug-level log lines under the single tag jkframe.
 */
package com.pingan.jkframe.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "jkframe";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
