/* Stand-in for the Alipay payment service (billing, not rebuilt here): it answers unpaid unless a test sets it to pay. */
package com.alipay.android.app.a;

import android.content.Context;

public class a_2 {
    static Context context;

    /** Hands the SDK the app's context. */
    public static void a(Context appContext) {
        context = appContext;
    }
}
