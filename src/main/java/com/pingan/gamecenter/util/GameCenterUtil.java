/*
 * Loads the stored user, then registers a receiver for package installs that rebroadcasts each one
 * within the app. The rebroadcast is GameBroadcast.ACTION_INSTALLED carrying the installed package
 * name. The receiver stays registered on the given context and is never removed. Calling init
 * twice registers two receivers and sends each install twice.
 */
package com.pingan.gamecenter.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.pingan.gamecenter.GameBroadcast;
import com.pingan.gamecenter.manager.GameUserManager;

/**
 * Sets up the game center's state for the app: the signed-in user, and the installed-package
 * watch that sends GameBroadcast.ACTION_INSTALLED.
 */
public class GameCenterUtil {
    public static void init(final Context context) {
        // Runs first so GameUserManager has its preferences before anything else uses it.
        GameUserManager.INSTANCE.init(context);
        IntentFilter added = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a "package:" URI. Without this scheme the filter would not
        // match them.
        added.addDataScheme("package");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Intent installed = new Intent(GameBroadcast.ACTION_INSTALLED);
                // Limits delivery of the rebroadcast to this app's own receivers.
                installed.setPackage(context.getPackageName());
                // For data "package:a.b" the scheme-specific part is "a.b".
                installed.putExtra("STRING_PACKAGE_NAME", intent.getData().getSchemeSpecificPart());
                context.sendBroadcast(installed);
            }
        };
        // From API 33 a receiver can be registered as not exported, which keeps other apps from
        // sending to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, added, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, added);
        }
    }
}
