/* Stand-in for Google Play billing (not rebuilt here): available, set up and bound, and answering unpaid unless a test sets it to pay. */
package com.pingan.jkframe.androidpay;

import android.content.Context;

public class AndroidPayManager {
    private static AndroidPayManager instance;
    private final Context context;

    private AndroidPayManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new AndroidPayManager(context);
    }

    public static AndroidPayManager getInstance() {
        return instance;
    }

    /** Drops the billing connection, with the helper that used it. */
    public void release() {
        AndPayHelper.release();
        instance = null;
    }
}
