package com.pingan.jkframe.util;

import android.content.Context;

/**
 * Keeps the application context for the framework's helpers.
 */
public class ContextUtil {
    private static Context context;

    public static void init(Context context) {
        ContextUtil.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
