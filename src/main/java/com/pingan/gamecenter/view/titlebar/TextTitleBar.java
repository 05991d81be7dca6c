/*
 * Styles a TextView as a title bar: centered white 18sp text on a fixed background color, with 24
 * px of padding above and below.
 */
package com.pingan.gamecenter.view.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A title bar that shows a title text.
 */
public class TextTitleBar extends TextView {
    public TextTitleBar(Context context, String title) {
        super(context);
        setText(title);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x2E, 0x5C, 0x8A));
        setPadding(0, 24, 0, 24);
    }
}
