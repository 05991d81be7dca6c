/*
 * Builds the name-value list a push registration posts. It always holds the same seven entries in
 * a fixed order.
 */
package com.pingan.gamecenter.util;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The form a push registration posts: the device id with the app and device facts at hand.
 */
public class PushParamsUtil {
    public static List<NameValuePair> buildParams(Context context, String deviceId) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("deviceId", deviceId));
        params.add(new BasicNameValuePair("packageName", context.getPackageName()));
        // Empty when the app's own version cannot be read.
        params.add(new BasicNameValuePair("appVersion", DeviceUtil.getVersionName(context)));
        params.add(new BasicNameValuePair("osVersion", Build.VERSION.RELEASE));
        params.add(new BasicNameValuePair("model", Build.MODEL));
        params.add(new BasicNameValuePair("language", DeviceUtil.getLanguage()));
        // Uses the standard offset, as in "8" or "-5.5", without daylight saving.
        params.add(new BasicNameValuePair("timeZone", DeviceUtil.getTimeZone()));
        return params;
    }
}
