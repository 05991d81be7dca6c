/*
 * Runs a single worker thread that drains a static queue of download requests. It fetches each APK
 * over HTTP into a ".part" file beside its final cache path and renames it when the download
 * completes. The queue, the progress map and the running flag are static and guarded by the class
 * lock, so the static query methods see the worker's state. onStartCommand enqueues a request and
 * starts a worker only when none is running. The worker clears the flag under the same lock once
 * the queue is empty, then stops the service.
 */
package com.pingan.gamecenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pingan.gamecenter.GameBroadcast;
import com.pingan.gamecenter.manager.GamePackageManager;
import com.pingan.gamecenter.manager.GamePackageManager.DownLoadGameInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads games into the cache folder one at a time; the others wait. Each step is broadcast
 * as GameBroadcast.ACTION_DOWNLOAD: -1 waiting, 0..99 progress, 100 done with the APK path,
 * -2 failed.
 */
public class GameDownLoadService extends Service {
    /**
     * Holds requests not yet taken by the worker, oldest first; isWaiting scans it by package
     * name.
     */
    private static final ArrayDeque<DownLoadGameInfo> waiting = new ArrayDeque<>();
    /**
     * Has an entry only from the moment the worker takes a package until clear removes it, so at
     * most one package is present at a time.
     */
    private static final Map<String, Integer> progress = new HashMap<>();
    /**
     * True from the first enqueue until the worker finds the queue empty; it decides whether
     * onStartCommand spawns a thread.
     */
    private static boolean running;

    /** The progress of the package being downloaded, or -1. */
    public static synchronized int getDownloadProgress(String packageName) {
        Integer value = progress.get(packageName);
        // Waiting, finished and failed packages all lack an entry and read -1 here.
        return value == null ? -1 : value;
    }

    public static synchronized boolean isWaiting(String packageName) {
        for (DownLoadGameInfo info : waiting) {
            if (info.packageName.equals(packageName)) return true;
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent, and without the extra nothing is queued.
        DownLoadGameInfo info = intent == null ? null : (DownLoadGameInfo) intent.getSerializableExtra("OBJ_GAME_DOWNLOAD_INFO");
        if (info != null) {
            boolean start;
            // Enqueueing and testing the flag in one locked block means two near-simultaneous
            // starts spawn one worker. The second caller sees running already true and only
            // enqueues.
            synchronized (GameDownLoadService.class) {
                waiting.add(info);
                start = !running;
                running = true;
            }
            // Every new request is announced as waiting, even one the new thread takes at once.
            broadcast(info, -1, null);
            if (start) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        downloadAll();
                    }
                }).start();
            }
        }
        return START_NOT_STICKY;
    }

    private void downloadAll() {
        while (true) {
            DownLoadGameInfo info;
            synchronized (GameDownLoadService.class) {
                // poll returns null on an empty queue. Clearing running inside this same lock lets
                // a later onStartCommand start a new worker instead of relying on this one.
                info = waiting.poll();
                if (info == null) {
                    running = false;
                    break;
                }
                // Seeding 0 makes getDownloadProgress show the package as active before the
                // connection opens.
                progress.put(info.packageName, 0);
            }
            // download catches its own exceptions, so one failed game does not end the loop.
            download(info);
        }
        stopSelf();
    }

    private void download(DownLoadGameInfo info) {
        File apk = GamePackageManager.INSTANCE.getApkFile(info.packageName, info.version);
        // Writing to a ".part" sibling keeps isDownloaded, which checks only the final name, false
        // until the whole file is in place.
        File part = new File(apk.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
            // This is -1 when the server sends no length; the percent then stays 0 until the end.
            long length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                // Sent once the stream is open and before any bytes are read.
                broadcast(info, 0, null);
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = 0;
                // read returns -1 at the end of the stream. A read of 0 bytes would also end the
                // loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, 4,096 of 10,000 bytes gives 40. The cap at 99 means 100 is sent
                    // only after the rename succeeds.
                    int percent = length > 0 ? (int) Math.min(99, done * 100 / length) : 0;
                    // Broadcasting only when the whole percent changes limits a file to about a
                    // hundred progress broadcasts. last starts at 0 because 0 was just sent.
                    if (percent != last) {
                        last = percent;
                        setProgress(info, percent);
                        broadcast(info, percent, null);
                    }
                }
            }
            // renameTo signals failure by returning false. Turning that into an exception routes
            // it to the cleanup and the -2 broadcast below.
            if (!part.renameTo(apk)) throw new java.io.IOException("cannot keep " + apk);
            // The progress entry is removed before the done broadcast, so a receiver that queries
            // progress then gets -1.
            clear(info);
            broadcast(info, 100, apk.getPath());
        } catch (Exception e) {
            // Removing the partial file leaves no stray data for a retry.
            part.delete();
            clear(info);
            broadcast(info, -2, null);
        }
    }

    private static synchronized void setProgress(DownLoadGameInfo info, int percent) {
        progress.put(info.packageName, percent);
    }

    private static synchronized void clear(DownLoadGameInfo info) {
        progress.remove(info.packageName);
    }

    private void broadcast(DownLoadGameInfo info, int value, String apkPath) {
        Intent intent = new Intent(GameBroadcast.ACTION_DOWNLOAD);
        // setPackage keeps the broadcast inside this app. The APK path extra is null except on the
        // 100 step.
        intent.setPackage(getPackageName());
        intent.putExtra("OBJ_GAME_DOWNLOAD_INFO", info);
        intent.putExtra("INT_GAME_DOWNLOAD_PROGRESS", value);
        intent.putExtra("STRING_APKFILE_PATH", apkPath);
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
