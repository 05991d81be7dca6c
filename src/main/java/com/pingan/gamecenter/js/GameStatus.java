/*
 * Builds one immutable snapshot per state through static factories, so the status code, progress
 * and version always come in fixed combinations. Only installed carries a real versionCode. Only
 * downloading carries a caller's progress, and the downloaded and installed states fix progress at
 * 100.
 */
package com.pingan.gamecenter.js;

/**
 * A game's state for the page: 0 not downloaded, 1 downloading, 2 waiting, 3 downloaded,
 * 4 installed; -1 when a download failed.
 */
public class GameStatus {
    private final String packageName;
    private final int status;
    private final int progress;
    private final int versionCode;

    private GameStatus(String packageName, int status, int progress, int versionCode) {
        this.packageName = packageName;
        this.status = status;
        this.progress = progress;
        this.versionCode = versionCode;
    }

    public static GameStatus failed(String packageName) {
        // A failure resets progress and version to 0, so the page gets no partial percent with it.
        return new GameStatus(packageName, -1, 0, 0);
    }

    public static GameStatus non(String packageName) {
        return new GameStatus(packageName, 0, 0, 0);
    }

    /**
     * Progress is stored as given, without clamping; the download service's values run from 0 to
     * 99.
     */
    public static GameStatus downloading(String packageName, int progress) {
        return new GameStatus(packageName, 1, progress, 0);
    }

    public static GameStatus waiting(String packageName) {
        return new GameStatus(packageName, 2, 0, 0);
    }

    public static GameStatus downloaded(String packageName) {
        // A finished file reports 100 even though no version is attached yet.
        return new GameStatus(packageName, 3, 100, 0);
    }

    public static GameStatus installed(String packageName, int versionCode) {
        // This is the only state whose versionCode is meaningful; every other factory passes 0.
        return new GameStatus(packageName, 4, 100, versionCode);
    }
}
