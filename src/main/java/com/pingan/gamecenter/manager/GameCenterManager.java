/*
 * Keeps one process-wide flag, set through a static setter.
 */
package com.pingan.gamecenter.manager;

public class GameCenterManager {
    private static boolean hasChannel;

    public static void setHasChannel(boolean hasChannel) {
        GameCenterManager.hasChannel = hasChannel;
    }
}
