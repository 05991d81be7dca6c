/*
 * Base activity that calls setupGame during onCreate. It then registers a receiver for
 * GameCenterAction.UPDATE plus any actions added through registerAction, and unregisters it in
 * onDestroy. UPDATE closes the screen; every other registered action goes to onReceiveBroadcast,
 * which does nothing unless overridden.
 */
package com.pingan.jkframe.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.gamecenter.GameCenterAction;

/**
 * Base of the game center's screens: setupGame runs from onCreate, the actions given to
 * registerAction reach onReceiveBroadcast, and the GameCenterAction.UPDATE broadcast closes it.
 */
public abstract class FrameActivity extends Activity {
    /**
     * Read when onCreate registers the receiver. setupGame runs before that, so actions added
     * there are included.
     */
    private final IntentFilter actions = new IntentFilter(GameCenterAction.UPDATE);
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (GameCenterAction.UPDATE.equals(intent.getAction())) {
                finish();
            } else {
                onReceiveBroadcast(context, intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupGame(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later the receiver is registered as not exported, so broadcasts from
            // other apps do not reach it.
            registerReceiver(receiver, actions, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, actions);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    protected abstract void setupGame(Bundle savedInstanceState);

    protected void registerAction(String action) {
        actions.addAction(action);
    }

    protected void onReceiveBroadcast(Context context, Intent intent) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Null params fall back to the one-argument form.
        if (params == null) {
            super.setContentView(view);
        } else {
            super.setContentView(view, params);
        }
    }
}
