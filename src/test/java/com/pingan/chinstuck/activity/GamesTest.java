/*
 * Checks the game-center bridge's download, install and launch flows on a started main screen.
 * Bridge calls start GameDownLoadService through an intent, which runStartedService replays as
 * Android would. The service's progress reaches the page as PAG_CALLBACK_gameStatus scripts. The
 * statuses seen here are: 0 before any download, 2 first and 1 later during a download, 3 once
 * downloaded, 4 for an installed package and -1 for a failed download. An upgrade of the app
 * itself shows a notification and an install intent instead of page callbacks.
 */
package com.pingan.chinstuck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.pingan.AppTestSupport;
import com.pingan.gamecenter.GameBroadcast;
import com.pingan.gamecenter.js.GameCenterJavaScriptInterface;
import com.pingan.gamecenter.manager.GamePackageManager;
import com.pingan.gamecenter.service.GameDownLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesTest extends AppTestSupport {
    static final String GAME = "com.example.game";
    /**
     * A download from this URL on the local host reaches status 3, while the missing.apk URL in
     * the second test ends in -1.
     */
    static final String APK = "http://127.0.0.1:18765/games/game.apk";

    /** Runs the download service the way Android would for the intent the app started it with. */
    static void runStartedService(MainActivity main) {
        // Robolectric only records startService calls, so the recorded intent is fed to a service
        // built by hand. startCommand(0, 1) passes no flags and start id 1. getNextStartedService
        // consumes the intent, so each call replays the next recorded start.
        Intent started = shadowOf(main.getApplication()).getNextStartedService();
        Robolectric.buildService(GameDownLoadService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void downloadGameReportsStatusUntilDownloaded() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        GameCenterJavaScriptInterface js = WebBridgeTest.bridge(main);
        // Before any download, the package reports status 0 for version 3.
        assertTrue(js.getGameStatus(GAME, 3).contains("\"status\":0"));

        js.downloadGame(GAME, 3, "Game", APK);
        runStartedService(main);
        // Waits until the status-3 callback appears. The first script must report status 2 and
        // some later one status 1.
        waitForScript("PAG_CALLBACK_gameStatus({\"packageName\":\"" + GAME + "\",\"status\":3");
        assertTrue(scripts.get(0).contains("\"status\":2"));
        assertTrue(scripts.stream().anyMatch(s -> s.contains("\"status\":1")));
        assertTrue(js.getGameStatus(GAME, 3).contains("\"status\":3"));

        // Clearing the scripts lets the next check see only what installGame sends.
        scripts.clear();
        js.installGame(GAME, 3);
        // Installing hands the file to an activity with the package-archive MIME type and sends
        // status 3 to the page again.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(scripts.get(0).contains("\"status\":3"));
    }

    @Test
    public void installedAndFailedGamesReportTheirStatus() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        GameCenterJavaScriptInterface js = WebBridgeTest.bridge(main);

        js.downloadGame("com.example.missing", 1, "Missing", "http://127.0.0.1:18765/games/missing.apk");
        runStartedService(main);
        waitForScript("PAG_CALLBACK_gameStatus({\"packageName\":\"com.example.missing\",\"status\":-1");
        // A failed download leaves nothing behind: the status falls back to 0 and installGame
        // sends no script at all.
        assertTrue(js.getGameStatus("com.example.missing", 1).contains("\"status\":0"));
        scripts.clear();
        js.installGame("com.example.missing", 1);
        assertTrue(scripts.isEmpty());

        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.versionCode = 5;
        // A PackageInfo with versionCode 5 in the shadow package manager makes getGameStatus
        // report 4 with progress 100 and that version. The ACTION_PACKAGE_ADDED broadcast then
        // pushes status 4 to the page.
        shadowOf(main.getPackageManager()).installPackage(info);
        assertTrue(js.getGameStatus(GAME, 5).contains("\"status\":4,\"progress\":100,\"versionCode\":5"));
        main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME)));
        waitForScript("PAG_CALLBACK_gameStatus({\"packageName\":\"" + GAME + "\",\"status\":4");

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME);
        android.content.pm.ResolveInfo launcher = new android.content.pm.ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = GAME;
        launcher.activityInfo.name = GAME + ".Main";
        // Registering a launcher ResolveInfo for the package gives the package manager an activity
        // to resolve. The activity started by startGame must then belong to GAME.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(launch, launcher);
        js.startGame(GAME);
        assertEquals(GAME, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void appUpgradeShowsTheNotificationAndInstallsAtTheEnd() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // a screen made anew during the download hears of its progress without the waiting step
        main.sendBroadcast(new Intent(GameBroadcast.ACTION_DOWNLOAD).putExtra("INT_GAME_DOWNLOAD_PROGRESS", 50)
                .putExtra("OBJ_GAME_DOWNLOAD_INFO", new GamePackageManager.DownLoadGameInfo(main.getPackageName(), 1, "GameHall", APK)));
        // The broadcast carries progress 50 for the app's own package and must raise exactly one
        // notification.
        waitFor(() -> shadowOf(notifications).size() == 1);
        WebBridgeTest.bridge(main).appUpgrade(APK);
        runStartedService(main);
        // The install intent may arrive later, so the test waits with peek. Peek leaves the intent
        // queued for the ACTION_VIEW check below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The notification count stays at one through the whole upgrade, and no page script is
        // sent.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(scripts.isEmpty());
    }
}
