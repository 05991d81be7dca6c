package com.pingan.gamecenter;

/**
 * Broadcasts about games: download progress (OBJ_GAME_DOWNLOAD_INFO, INT_GAME_DOWNLOAD_PROGRESS,
 * STRING_APKFILE_PATH) and installed packages (STRING_PACKAGE_NAME).
 */
public final class GameBroadcast {
    public static final String ACTION_DOWNLOAD = "com.pingan.gamecenter.action.DOWNLOAD";
    public static final String ACTION_INSTALLED = "com.pingan.gamecenter.action.INSTALLED";
}
