/*
 * Gives the display metrics; ContextUtil.init must have run first.
 */
package com.pingan.jkframe.util;

import android.util.DisplayMetrics;

public class ScreenUtil {
    public static DisplayMetrics getDisplayMetrics() {
        return ContextUtil.getContext().getResources().getDisplayMetrics();
    }
}
