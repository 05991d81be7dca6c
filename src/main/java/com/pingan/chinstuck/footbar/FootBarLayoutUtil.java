/*
 * Gives a foot bar item layout centered, content-sized parameters with weight 1.
 */
package com.pingan.chinstuck.footbar;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FootBarLayoutUtil {

    public static  void applyCenterLayout(LinearLayout layout) {
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
        		ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 with WRAP_CONTENT makes sibling items in a LinearLayout split the leftover
        // space equally, so three such items each get a third of the space left after their own
        // widths.
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);
    }
}
