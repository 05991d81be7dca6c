/*
 * Reads the app's string resource whose name matches a StringId, with an overload that formats the
 * result.
 */
package com.pingan.gamecenter.resource;

import android.content.Context;

import com.pingan.jkframe.util.ContextUtil;

public class StringResource {
    public static String get(StringId id) {
        Context context = ContextUtil.getContext();
        // For example, StringId.pay looks up the resource named "pay" in the app's own package. If
        // no such resource exists, getIdentifier returns 0 and getString throws.
        return context.getString(context.getResources().getIdentifier(id.name(), "string", context.getPackageName()));
    }

    public static String get(StringId id, Object... formatArgs) {
        // The arguments fill the resource's format specifiers, using the default locale.
        return String.format(get(id), formatArgs);
    }
}
