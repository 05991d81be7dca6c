/*
 * Manages games as packages on the device. Downloaded APKs live in the cache folder under a name
 * built from the package name and version. getApkFile is the single place that name comes from, so
 * isDownloaded, installGame and the download service all agree on the path. Downloads go to
 * GameDownLoadService through an intent. Installs and launches go through the platform's
 * activities.
 */
package com.pingan.gamecenter.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.pingan.gamecenter.data.GameUser;
import com.pingan.gamecenter.service.GameDownLoadService;
import com.pingan.jkframe.util.CacheUtil;

import java.io.File;
import java.io.Serializable;

/**
 * Games on the device: their versions, downloads, installs and starts.
 */
public enum GamePackageManager {
    INSTANCE;

    /**
     * Serializable so it can travel as the "OBJ_GAME_DOWNLOAD_INFO" intent extra to the download
     * service and back in its broadcasts.
     */
    public static class DownLoadGameInfo implements Serializable {
        public final String packageName;
        public final int version;
        public final String gameName;
        public final String url;

        public DownLoadGameInfo(String packageName, int version, String gameName, String url) {
            this.packageName = packageName;
            this.version = version;
            this.gameName = gameName;
            this.url = url;
        }
    }

    /** The installed version, or -1 when the package is not installed. */
    @SuppressWarnings("deprecation")
    public int getGameVersion(Context context, String packageName) {
        try {
            // A missing package is caught below and reported as -1, so callers compare the result
            // against a wanted version without catching anything themselves.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public File getApkFile(String packageName, int version) {
        // For example, package "a.b" at version 3 maps to "a.b_3.apk" in the cache folder. A new
        // version therefore gets a new file, and an older APK is not reused for it.
        return new File(CacheUtil.getCacheDir(), packageName + "_" + version + ".apk");
    }

    public void downloadGame(Activity activity, DownLoadGameInfo info) {
        Intent intent = new Intent(activity, GameDownLoadService.class);
        intent.putExtra("OBJ_GAME_DOWNLOAD_INFO", info);
        // Returns at once; progress and the result arrive later as broadcasts from the service.
        activity.startService(intent);
    }

    public boolean isDownloaded(String packageName, int version) {
        // This checks only that the final file exists, which the service creates by renaming only
        // after a complete download.
        return getApkFile(packageName, version).exists();
    }

    /** Starts the package installer on the downloaded APK; false when it is downloaded, true when there is none. */
    public boolean installGame(Activity activity, String packageName, int version) {
        File apk = getApkFile(packageName, version);
        if (!apk.exists()) {
            // Nothing to install, so no activity is started and the caller gets true.
            return true;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // This MIME type routes the intent to the package installer. The file URI points straight
        // at the cache file.
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        activity.startActivity(install);
        return false;
    }

    public void startGame(Activity activity, String packageName) {
        startGame(activity, packageName, null);
    }

    public void startGame(Activity activity, String packageName, GameUser user) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. In that case the method does nothing and reports nothing.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            if (user != null) {
                // The user goes along as a Serializable extra only when one is given; the
                // one-argument overload passes null.
                launch.putExtra("OBJ_GAME_USER", user);
            }
            activity.startActivity(launch);
        }
    }
}
