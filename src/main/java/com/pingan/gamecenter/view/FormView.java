/*
 * Lays out a vertical column where fields, texts and buttons are appended in call order, so the
 * order of calls is the order on screen. A colored message line joins the column only when the
 * first message is shown.
 */
package com.pingan.gamecenter.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A column of fields and buttons, with a message line, that the native screens build on.
 */
public class FormView extends LinearLayout {
    public final TextView messageView;

    public FormView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Padding is in raw pixels, not density-independent units.
        setPadding(32, 32, 32, 32);
        messageView = new TextView(context);
        messageView.setTextColor(Color.rgb(0xB0, 0x20, 0x20));
    }

    public EditText addField(String hint, boolean secret) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        if (secret) {
            // Only secret fields mask their input; the others keep the default input type.
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        addView(field);
        return field;
    }

    public TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        addView(view);
        return view;
    }

    public Button addButton(String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
        return button;
    }

    public void showMessage(String message) {
        // The message view is appended on first use, so it lands after every view added so far.
        // Later calls only change its text.
        if (messageView.getParent() == null) {
            addView(messageView);
        }
        messageView.setText(message);
    }
}
