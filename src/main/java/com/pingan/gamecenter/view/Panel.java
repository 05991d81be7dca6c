/*
 * A plain LinearLayout with the two standard constructors; the second lets it be inflated from
 * XML.
 */
package com.pingan.gamecenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The footbar's container.
 */
public class Panel extends LinearLayout {
    public Panel(Context context) {
        super(context);
    }

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
