/* Stand-in for the Alipay SDK (billing, not rebuilt here): its setup call keeps the app context it is handed, and it does nothing else. */
package com.alipay.android.app.a;

import android.content.Context;

public class a_2 {
    static Context context;

    /** Hands the SDK the app's context. */
    public static void a(Context appContext) {
        context = appContext;
    }
}
