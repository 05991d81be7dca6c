/* Stand-in for the Facebook SDK (sign-in and sharing, not rebuilt here), under its public names. */
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The Graph API address is the manifest meta-data com.facebook.sdk.GraphUrl. */
public class FacebookSdk {
    private static String graphUrl;

    public static void sdkInitialize(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            graphUrl = info.metaData.getString("com.facebook.sdk.GraphUrl");
        } catch (PackageManager.NameNotFoundException e) {
            throw new FacebookException(e.toString());
        }
    }

    static String getGraphUrl() {
        return graphUrl;
    }
}
