/*
 * Reports device and app facts as strings: time zone offset, language, country and this app's
 * version name. It also joins a prefix to a version string.
 */
package com.pingan.gamecenter.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtil {
    /** The device's zone as hours from UTC, e.g. "8" or "-5.5". */
    public static String getTimeZone() {
        // getRawOffset excludes daylight saving. An offset of 19,800,000 ms gives 5.5.
        float hours = TimeZone.getDefault().getRawOffset() / 3600000f;
        // A whole-hour offset prints without a decimal, so 8.0 becomes "8".
        return hours == (int) hours ? String.valueOf((int) hours) : String.valueOf(hours);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry(Context context) {
        // getLocales needs API 24 or later; the first locale is the user's top choice.
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should not fail, but an empty string is returned if
            // it does.
            return "";
        }
    }

    /** "1.2.0" with "v" gives "v1.2.0"; an empty version gives the prefix alone. */
    public static String formatVersion(String version, String prefix) {
        return prefix + (version == null ? "" : version);
    }
}
