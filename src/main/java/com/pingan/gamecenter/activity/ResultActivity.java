/*
 * Displays an operation's outcome from intent extras: the title in the bar, then the result line
 * colored by success, then the content. A tap anywhere on the form closes it. It is started with
 * startActivity, so no result is returned.
 */
package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pingan.gamecenter.view.FormView;
import com.pingan.gamecenter.view.titlebar.TextTitleBar;

/**
 * Shows how an operation ended: its title, the result and its content.
 */
public class ResultActivity extends BaseNativeActivity {
    public static void start(Activity activity, String title, String result, String content, boolean success) {
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("result", result);
        intent.putExtra("content", content);
        intent.putExtra("success", success);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        FormView view = new FormView(this);
        TextView result = view.addText(intent.getStringExtra("result"));
        // Green rgb(0x20, 0x80, 0x30) marks success and red rgb(0xB0, 0x20, 0x20) marks failure; a
        // missing success extra counts as false and shows red.
        result.setTextColor(intent.getBooleanExtra("success", false) ? Color.rgb(0x20, 0x80, 0x30) : Color.rgb(0xB0, 0x20, 0x20));
        view.addText(intent.getStringExtra("content"));
        setContentView(view);
        // Called after setContentView, since setTitleBar moves the content that is already set.
        setTitleBar(null, new TextTitleBar(this, intent.getStringExtra("title")));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
