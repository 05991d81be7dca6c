/*
 * Hosts a GameWebView and turns Android events into JavaScript callbacks on its page.
 * onReceiveBroadcast handles three registered actions. Download progress for this app's own
 * package drives a status-bar notification and opens the installer when it completes, while
 * progress for other packages and install events become GameStatus JSON for
 * PAG_CALLBACK_gameStatus, and social-login broadcasts forward a named callback with JSON.
 * setupGame registers those actions, requires the subclass to supply the view during initGameView,
 * uploads cached purchase receipts and starts payment setup. Activity results that arrive before
 * the page has finished loading are queued and replayed by flushPendingResults, then dispatched by
 * request code to the login, photo, recharge, pay and exchange callbacks.
 */
package com.pingan.gamecenter.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.pingan.gamecenter.DrawableResources;
import com.pingan.gamecenter.GameBroadcast;
import com.pingan.gamecenter.IdResources;
import com.pingan.gamecenter.LayoutResources;
import com.pingan.gamecenter.data.GameUser;
import com.pingan.gamecenter.js.GameStatus;
import com.pingan.gamecenter.js.LoginResult;
import com.pingan.gamecenter.manager.GamePackageManager;
import com.pingan.gamecenter.manager.GameUserManager;
import com.pingan.gamecenter.network.NetworkManager;
import com.pingan.gamecenter.view.GameWebView;
import com.pingan.gamecenter.view.OnPageFinishedListener;
import com.pingan.jkframe.activity.FrameActivity;
import com.pingan.jkframe.androidpay.AndPayHelper;
import com.pingan.jkframe.androidpay.AndPayPurchase;
import com.pingan.jkframe.androidpay.PaymentListener;
import com.pingan.jkframe.androidpay.PurchaseListener;
import com.pingan.jkframe.androidpay.PurchaseCache;
import com.pingan.jkframe.androidpay.RestoreListener;
import com.pingan.jkframe.api.ApiConfig;
import com.pingan.jkframe.json.GsonFactory;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.java_websocket.util.Base64;

public abstract class BaseWebActivity extends FrameActivity implements OnPageFinishedListener {
    /**
     * Assigned at the start of setupGame and used as the registering and network context, so it is
     * null before setup.
     */
    BaseWebActivity self;

    private final Gson gson = new GsonFactory().create();
    private GameWebView gameView;
    /**
     * Results queued by onActivityResult while the page is still loading, kept in arrival order
     * and emptied by flushPendingResults.
     */
    private List<ActivityResult> pendingResults = Lists.newArrayList();

    /**
     * Snapshot of one onActivityResult call, held until it can be replayed with the same request
     * code, result code and data.
     */
    private static class ActivityResult {
        int requestCode;
        int resultCode;
        Intent data;

        ActivityResult(BaseWebActivity activity, int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Static, so each setupGame replaces the instance shared by every BaseWebActivity, and results
     * are forwarded to whichever one was created last.
     */
    public static CallbackManager callbackManager;

    /**
     * Notification state persists across broadcasts, so later progress updates reuse the builder
     * set up when the download began.
     */
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;

    private DateFormat dateFormat = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);

    @Override
    protected final void onReceiveBroadcast(Context context, Intent intent) {
        // Branches on the action: download progress, install completion, social login, and
        // anything else to the subclass hook.
        String action = intent.getAction();
        //更新游戏状态
        if (GameBroadcast.ACTION_DOWNLOAD.equals(action)) {
            GamePackageManager.DownLoadGameInfo downloadInfo = (GamePackageManager.DownLoadGameInfo) intent.getSerializableExtra("OBJ_GAME_DOWNLOAD_INFO");
            // Progress codes are -2 for failed, -1 for waiting, 100 or more for finished, and any
            // other value is a percentage; a missing extra reads as 0.
            int progress = intent.getIntExtra("INT_GAME_DOWNLOAD_PROGRESS", 0);

            // A download of this app's own package is shown as a notification instead of being
            // reported to the page.
            if (context.getPackageName().equals(downloadInfo.packageName)) {
                // made at -1, or at the first broadcast of a screen made anew during the download
                if (progress == -1 || notificationBuilder == null) {
                    // Because of the null check, a -2 that arrives with no earlier broadcast also
                    // builds here, so every branch below has a builder and a manager.
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationBuilder = new NotificationCompat.Builder(this);
                    RemoteViews views = new RemoteViews(getPackageName(), LayoutResources.layout_notification);
                    views.setTextViewText(IdResources.download_content, "游戏大厅更新");
                    notificationBuilder.setContent(views);
                    notificationBuilder.setWhen(System.currentTimeMillis());
                    notificationBuilder.setTicker("");
                    notificationBuilder.setSmallIcon(DrawableResources.ic_launcher);
                }
                // -2: download failed
                if (progress == -2) {
                    // A failure resets the text and bar to 0% and uses FLAG_AUTO_CANCEL, so the
                    // user can dismiss the notification.
                    notification = notificationBuilder.build();
                    notification.contentView.setTextViewText(IdResources.download_status, "");
                    notification.contentView.setTextViewText(IdResources.download_time, dateFormat.format(new Date()));
                    notification.contentView.setTextViewText(IdResources.download_progress_rate, "0%");
                    notification.contentView.setProgressBar(IdResources.download_progress_bar, 100, 0, false);
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    // Every branch posts under id 111, so each update replaces the previous
                    // notification rather than adding another one.
                    notificationManager.notify(111, notification);
                // -1: download waiting to start
                } else if (progress == -1) {
                    notification = notificationBuilder.build();
                    notification.contentView.setTextViewText(IdResources.download_status, "");
                    notification.contentView.setTextViewText(IdResources.download_time, dateFormat.format(new Date()));
                    notification.contentView.setTextViewText(IdResources.download_progress_rate, "0%");
                    notification.contentView.setProgressBar(IdResources.download_progress_bar, 100, 0, false);
                    // FLAG_NO_CLEAR keeps waiting and in-progress notifications from being cleared
                    // by the user.
                    notification.flags = Notification.FLAG_NO_CLEAR;
                    notificationManager.notify(111, notification);
                } else if (progress >= 100) {
                    notification = notificationBuilder.build();
                    notification.contentView.setTextViewText(IdResources.download_status, "");
                    notification.contentView.setTextViewText(IdResources.download_time, dateFormat.format(new Date()));
                    notification.contentView.setTextViewText(IdResources.download_progress_rate, "100%");
                    notification.contentView.setProgressBar(IdResources.download_progress_bar, 100, 100, false);
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(111, notification);

                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NEW_TASK is required because the broadcast's context need not
                    // be an Activity.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setAction(Intent.ACTION_VIEW);
                    // The APK path comes from STRING_APKFILE_PATH, and the package-archive MIME
                    // type routes the view intent to the installer.
                    install.setDataAndType(Uri.fromFile(new File(intent.getStringExtra("STRING_APKFILE_PATH"))), "application/vnd.android.package-archive");
                    context.startActivity(install);
                } else {
                    // Example: progress 42 shows "42%" and fills the bar to 42 of 100.
                    notification = notificationBuilder.build();
                    notification.contentView.setTextViewText(IdResources.download_time, dateFormat.format(new Date()));
                    notification.contentView.setTextViewText(IdResources.download_progress_rate, progress + "%");
                    notification.contentView.setProgressBar(IdResources.download_progress_bar, 100, progress, false);
                    notification.flags = Notification.FLAG_NO_CLEAR;
                    notificationManager.notify(111, notification);
                }
            } else {
                GameStatus gameStatus;
                // Uses the same codes as above, mapped to GameStatus factories; for example,
                // progress 37 for another package sends downloading(pkg, 37).
                if (progress == -2) {
                    gameStatus = GameStatus.failed(downloadInfo.packageName);
                } else if (progress == -1) {
                    gameStatus = GameStatus.waiting(downloadInfo.packageName);
                } else if (progress >= 100) {
                    gameStatus = GameStatus.downloaded(downloadInfo.packageName);
                } else {
                    gameStatus = GameStatus.downloading(downloadInfo.packageName, progress);
                }
                gameView.invokeCallback("PAG_CALLBACK_gameStatus", toJson(gameStatus));
            }
        } else if (GameBroadcast.ACTION_INSTALLED.equals(action)) {
            //更新游戏状态
            String packageName = intent.getStringExtra("STRING_PACKAGE_NAME");
            // The version code is read from the installed package, so the page learns which build
            // was installed.
            int versionCode = GamePackageManager.INSTANCE.getGameVersion(context, packageName);
            GameStatus status = GameStatus.installed(packageName, versionCode);
            gameView.invokeCallback("PAG_CALLBACK_gameStatus", toJson(status));
        } else if ((context.getPackageName() + "facebookOrTwitterLogin").equals(action)) {
            String function = intent.getStringExtra("function");
            String returnToJson = intent.getStringExtra("returnToJson");
            // The sender names the JavaScript callback and supplies its JSON argument.
            gameView.invokeCallback(function, returnToJson);
        } else {
            onOtherBroadcast(context, intent);
        }
    }

    /**
     * The default ignores other broadcasts; subclasses override it to handle actions they
     * register.
     */
    protected void onOtherBroadcast(Context context, Intent intent) {
    }

    @Override
    protected final void setupGame(Bundle savedInstanceState) {
        self = this;
        registerAction(self.getPackageName() + "facebookOrTwitterLogin");
        registerAction(GameBroadcast.ACTION_DOWNLOAD);
        registerAction(GameBroadcast.ACTION_INSTALLED);
        callbackManager = CallbackManager.Factory.create();

        // initGameView must store the view, either through setGameView or by passing a GameWebView
        // to setContentView; otherwise the check below throws a NullPointerException carrying this
        // message.
        initGameView(savedInstanceState);
        Preconditions.checkNotNull(gameView, "gameWebView must be not null. call setGameView.");
        gameView.setOnPageFinishedListener(this);

        //上传所有receipts
        uploadReceipts(PurchaseCache.getInstance(this).getPurchases());
        // Payment setup starts only when a helper exists, reports support and has not already
        // finished setup.
        androidPayHelper = AndPayHelper.getInstance();
        if (androidPayHelper != null && androidPayHelper.isSupported()) {
            if (!androidPayHelper.isSetupDone()) {
                androidPayHelper.startSetup(purchaseListener);
            }
        }
    }

    private void uploadReceipts(List<AndPayPurchase> purchaseList) {
        // Null or empty lists return without sending a request.
        if (purchaseList == null || purchaseList.size() == 0)
            return;
        String path = ApiConfig.get("AndPayUploadReceiptsRequest").getUrl();
        Map<String, String> postBody = new HashMap<>();
        // Receipts are serialized with a plain Gson rather than the activity's configured
        // instance, then Base64-encoded from their platform-default-charset bytes into
        // receiptData.
        String receipts = new Gson().toJson(purchaseList);
        postBody.put("receiptData", Base64.encodeBytes(receipts.getBytes()));
        // Posts to the URL configured under AndPayUploadReceiptsRequest, and the response goes to
        // ReceiptUploadListener.
        NetworkManager.getInstance(self).requestString(path, null, postBody, new ReceiptUploadListener(this), null);
    }

    /**
     * Called once from setupGame and must leave gameView set.
     */
    protected abstract void initGameView(Bundle bundle);

    protected void setGameView(GameWebView gameView) {
        this.gameView = gameView;
    }

    @Override
    public Resources getResources() {
        // Each call overwrites the returned Resources' configuration with defaults, so values such
        // as font scale stay at their default whatever the system settings are.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Uses the GsonFactory-built instance, which serializes every callback payload in this class.
     */
    protected String toJson(Object data) {
        return gson.toJson(data);
    }

    AndPayHelper androidPayHelper = null;
    /**
     * The listeners are built around this activity at construction; purchaseListener is the one
     * handed to startSetup.
     */
    private PurchaseListener purchaseListener = new WebPurchaseListener(this);
    PaymentListener paymentListener = new WebPaymentListener(this);
    RestoreListener restoreListener = new WebRestoreListener(this);

    @Override
    public void flushPendingResults() {
        // Replays results in arrival order through the full dispatch. Call it only once the page
        // has finished, since otherwise each replay would re-queue into the list being iterated.
        for (ActivityResult r : pendingResults) {
            onActivityResult(r.requestCode, r.resultCode, r.data);
        }
        pendingResults.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // results arriving before the page has loaded are replayed once it finishes
        if (!gameView.isPageFinished()) {
            pendingResults.add(new ActivityResult(this, requestCode, resultCode, data));
            return;
        }
        // The Facebook callback manager sees every dispatched result before the payment helper or
        // the switch does.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Results consumed by the payment helper stop here and reach no page callback.
        if (androidPayHelper != null && androidPayHelper.isSetupDone() && androidPayHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // The codes match the launchers: 1000 is login, 1005 is PayActivity and 1006 is
        // ExchangeActivity; 1001 is treated exactly like 1000.
        switch (requestCode) {
            // login
            case 1000:
            case 1001:
                if (resultCode == RESULT_OK) {
                    // On success, the current user from GameUserManager is serialized into the
                    // login result.
                    gameView.invokeCallback("PAG_CALLBACK_login", toJson(LoginResult.success(GameUserManager.INSTANCE.getUser())));
                } else {
                    gameView.invokeCallback("PAG_CALLBACK_login", toJson(LoginResult.failure()));
                }
                break;
            // custom photo
            case 1003:
                if (resultCode == RESULT_OK) {
                    // The returned GameUser arrives under OBJ_GAME_USER, and only its icons are
                    // sent.
                    GameUser gameUser = (GameUser) data.getSerializableExtra("OBJ_GAME_USER");
                    gameView.invokeCallback("PAG_CALLBACK_photo", toJson(gameUser.getIcons()));
                }
                break;
            // recharge
            case 1004:
                if (resultCode == RESULT_OK) {
                    gameView.invokeCallback("PAG_CALLBACK_rechargeFinish");
                }
                break;
            // pay
            case 1005:
                // Unlike the other cases, the pay-finish callback fires for any result code.
                gameView.invokeCallback("PAG_CALLBACK_payFinish");
                break;
            // exchange
            case 1006:
                if (resultCode == RESULT_OK) {
                    gameView.invokeCallback("PAG_CALLBACK_exchangeFinish");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is delegated entirely to the web view, and super.onBackPressed is not called here.
        gameView.handleBackPressed();
    }

    @Override
    public void setContentView(int layoutResId) {
        // The layout is inflated without a parent, then routed through the View overload so that a
        // GameWebView root is captured.
        setContentView(LayoutInflater.from(this).inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        // Passes null params to the two-argument overload, which performs the capture.
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // A GameWebView root becomes gameView; any other view leaves gameView as it was.
        if (view instanceof GameWebView)
            setGameView((GameWebView) view);
        super.setContentView(view, params);
    }
}
