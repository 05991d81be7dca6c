/*
 * Lets JavaScript running in a GameWebView drive native features: dialogs, game download, install
 * and launch, the user session, several payment screens, the clipboard, photos, device info,
 * Twitter and Facebook sign-in and Graph requests, and an analytics event. Results go back to the
 * page either as JSON strings returned straight from a method, built with the shared gson, or
 * later through webView.callJs with a named JS callback. The in-app purchase path runs launchPay,
 * then launchBuyProductFlow, then launchBuyProduct, and uses handleConsumePurchases for cached
 * purchases. Every path reaches the page as a PAG_CALLBACK_purchaseComplete call. All methods
 * share the activity, the webView, a deviceInfo snapshot built once in the constructor, the gson
 * instance and the exit-press timestamp.
 */
package com.pingan.gamecenter.js;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pingan.gamecenter.GameCenter;
import com.pingan.gamecenter.StringRes;
import com.pingan.gamecenter.activity.AliPayActivity;
import com.pingan.gamecenter.activity.BaseWebActivity;
import com.pingan.gamecenter.activity.ExchangeActivity;
import com.pingan.gamecenter.activity.LoginActivity;
import com.pingan.gamecenter.activity.PayActivity;
import com.pingan.gamecenter.activity.PhotoPreviewActivity;
import com.pingan.gamecenter.activity.RechargeActivity;
import com.pingan.gamecenter.activity.RegistrationActivity;
import com.pingan.gamecenter.activity.SmsPaySendActivity;
import com.pingan.gamecenter.activity.WebGameActivity;
import com.pingan.gamecenter.data.DeviceInfo;
import com.pingan.gamecenter.data.GameUser;
import com.pingan.gamecenter.facebook.FacebookGraphHelper;
import com.pingan.gamecenter.facebook.FacebookInviteHelper;
import com.pingan.gamecenter.facebook.FacebookLoginHelper;
import com.pingan.gamecenter.facebook.FacebookShareHelper;
import com.pingan.gamecenter.facebook.bean.FacebookInvitableFriends;
import com.pingan.gamecenter.facebook.bean.FacebookShareContent;
import com.pingan.gamecenter.manager.GamePackageManager;
import com.pingan.gamecenter.manager.GameUserManager;
import com.pingan.gamecenter.account.Session;
import com.pingan.gamecenter.network.NetworkManager;
import com.pingan.gamecenter.request.AndPayCheckOrderResponse;
import com.pingan.gamecenter.request.AndPayUploadReceiptsResponse;
import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;
import com.pingan.gamecenter.service.GameDownLoadService;
import com.pingan.gamecenter.twitter.JsonCallback;
import com.pingan.gamecenter.twitter.LoginCallback;
import com.pingan.gamecenter.twitter.TwitterLoginActivity;
import com.pingan.gamecenter.twitter.UserFieldExtractor;
import com.pingan.gamecenter.util.PushParamsUtil;
import com.pingan.gamecenter.view.GameWebView;
import com.pingan.jkframe.androidpay.AndPayException;
import com.pingan.jkframe.androidpay.AndPayHelper;
import com.pingan.jkframe.androidpay.AndPayPurchase;
import com.pingan.jkframe.androidpay.AndPayResult;
import com.pingan.jkframe.androidpay.OnConsumeFinishedListener;
import com.pingan.jkframe.androidpay.OnConsumeMultiFinishedListener;
import com.pingan.jkframe.androidpay.OnPurchaseFinishedListener;
import com.pingan.jkframe.androidpay.OnSetupFinishedListener;
import com.pingan.jkframe.androidpay.PurchaseCache;
import com.pingan.jkframe.api.ApiConfig;
import com.pingan.jkframe.json.GsonFactory;
import com.pingan.jkframe.util.DialogUtil;
import com.pingan.jkframe.util.Logger;
import com.pingan.jkframe.util.ScreenUtil;
import com.pingan.jkframe.util.StringUtil;
import com.pingan.jkframe.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.java_websocket.util.Base64;

import twitter4j.User;

/**
 * 游戏中心JavaScript接口实现
 * 
 */
public class GameCenterJavaScriptInterface implements JsInterface {
	// javascript接口版本
	private static final int PAG_JS_VERSION = 11;
	/**
	 * Host activity used for system services, toasts, dialogs and for starting every other screen;
	 * each bridge method depends on it being set by the constructor.
	 */
	public Activity activity;
	/**
	 * 用于加载的Web视图
	 */
	protected GameWebView webView;
	/**
	 * 上次点击退出按钮的时间
	 */
	private long lastExitTime;
	/**
	 * 点击退出按钮的提示时间间隔
	 */
	private long EXIT_CONFIRM_INTERVAL = 5 * 1000L;
	/**
	 * Snapshot built once in the constructor; getDeviceInfo, getPackageName and getVersion all
	 * read this same object, so values never change while this instance lives.
	 */
	private DeviceInfo deviceInfo;
	/**
	 * Configured Gson from GsonFactory, used by toJson and to parse the JSON strings that JS
	 * passes in; the payment code creates its own instances instead.
	 */
	Gson gson;

	/**
	 * Pairs each consume result with the purchase at the same index, so both lists must share one
	 * order and purchases must be at least as long as list; with results [ok, fail, ok], purchases
	 * 0 and 2 are kept. Those purchases are uploaded as one Base64 JSON array. The cache is then
	 * cleared in two ways: by order number for whatever the server confirms, and by purchase
	 * object right after the request is issued, without waiting for the reply.
	 */
	final void handleConsumePurchases(List<AndPayPurchase> purchases,
			List<AndPayResult> list) {
		List<AndPayPurchase> consumedPurchases = new ArrayList<AndPayPurchase>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isSuccess()) {
				consumedPurchases.add(purchases.get(i));
			}
		}
		// When no purchase was consumed, nothing is sent and the cache is left untouched.
		if (consumedPurchases.size() > 0) {
			// 上传消费成功的支付凭证
			String url = ApiConfig.get("AndPayUploadReceiptsRequest").getUrl();
			Map<String, String> params = new HashMap<String, String>();
			// A plain new Gson is used here, so the receipt JSON follows Gson defaults rather than
			// the settings of the gson field.
			String receiptData = new Gson()
					.toJson(consumedPurchases);
			// The JSON is turned into bytes in the platform default charset and Base64-encoded
			// before it goes out as the receiptData form field.
			params.put("receiptData", Base64.encodeBytes(receiptData.getBytes()));
			// The argument after the listener is the error listener and is null, so only a
			// successful reply reaches the code below; the whole upload is fire-and-forget with
			// respect to the purchase flow.
			NetworkManager
					.getInstance(activity)
					.requestString(
							url,
							null,
							params,
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									// An empty reply, or one the server marks as not successful,
									// leaves order-based cleanup undone.
									if (!StringUtil.isEmpty(response)) {
										try {
											GsonFactory gsonBuilder = new GsonFactory();
											Gson gson = gsonBuilder
													.create();
											AndPayUploadReceiptsResponse uploadReceiptsResponse = gson
													.fromJson(response, AndPayUploadReceiptsResponse.class);
											if (uploadReceiptsResponse
													.isSuccess()) {
												List<String> successOrders = uploadReceiptsResponse
														.getSuccessOrders();
												if (successOrders != null
														&& successOrders
																.size() != 0) {// 按成功的订单号清除缓存
													PurchaseCache
															.getInstance(
																	activity)
															.removeOrders(successOrders);
												}
											}
										} catch (JsonSyntaxException e) {
											// Malformed server JSON is only printed, and the
											// method carries on as if there were no reply.
											e.printStackTrace();
										}
									}
								}
							}, null);
			// 移除消费过的凭证缓存
			PurchaseCache.getInstance(activity).removePurchases(consumedPurchases);
		}
	}

	/**
	 * Starts the store purchase for one product and drives it to a single
	 * PAG_CALLBACK_purchaseComplete. On store success it notifies JS with payComplete and uploads
	 * the receipt without listeners. It then caches the purchase and consumes it. After a
	 * successful consume it uploads the receipt again, and only a positive reply from that second
	 * upload yields the flowno and '0000'. Every failure branch sends an empty flow number and
	 * '3001'.
	 */
	final void launchBuyProduct(String productNo, final String flowno,
			String developerPayload) {
		final AndPayHelper helper = AndPayHelper.getInstance();
		helper.launchPurchaseFlow(
				activity,
				productNo,
				1008,
				new OnPurchaseFinishedListener() {
					@Override
					public void onIabPurchaseFinished(AndPayResult result,
							final AndPayPurchase purchase) {
						// A failed or cancelled store purchase reports failure at once; nothing is
						// uploaded or cached.
						if (result.isFailure()) {
							// 交易产品："''"表示传null,为了稳健
							webView.callJs(
									"PAG_CALLBACK_purchaseComplete", "''",
									"'3001'");
						} else {
							// This notice fires before any server has seen the receipt, so the
							// page learns of the payment before the purchase is final.
							webView.callJs("PAG_CALLBACK_payComplete");
							// 上传支付凭证
							String url = ApiConfig.get("AndPayCompleteRequest")
									.getUrl();
							Map<String, String> params = new HashMap<String, String>();
							List<AndPayPurchase> purchases = new ArrayList<AndPayPurchase>();
							purchases.add(purchase);
							// Same single-purchase JSON array and Base64 format as the later
							// upload, so the server can parse both alike.
							String receiptData = new Gson().toJson(
									purchases);
							params.put("receiptData", Base64.encodeBytes(receiptData
									.getBytes()));
							// The result of this upload is not awaited, and the purchase is cached
							// on the next step. A purchase whose consume never succeeds therefore
							// stays in the cache, where the next launchBuyProductFlow consumes and
							// reports it through consumeMultiple.
							NetworkManager.getInstance(
									activity).requestString(
									url, null, params, null, null);
							// 缓存购买凭证
							PurchaseCache.getInstance(
									activity).addPurchase(purchase);
							// 消费产品
							helper
									.consume(
											purchase,
											new OnConsumeFinishedListener() {
												@Override
												public void onConsumeProductFinished(
														final AndPayPurchase purchase,
														AndPayResult result) {
													// A null consume result is treated the same as a
													// failed one.
													if (result != null
															&& result
																	.isSuccess()) {
														// 消费产品成功，通知服务器，同时更新缓存
														String url = ApiConfig
																.get("AndPayUploadReceiptsRequest")
																.getUrl();
														Map<String, String> params = new HashMap<String, String>();
														List<AndPayPurchase> purchases = new ArrayList<AndPayPurchase>();
														purchases.add(purchase);
														String receiptData = new Gson()
																.toJson(purchases);
														params
																.put(
																		"receiptData",
																		Base64.encodeBytes(receiptData
																				.getBytes()));
														// The cached copy of this purchase is removed as
														// soon as the request is queued, so cleanup does not
														// depend on the server reply; only order-based
														// removal waits for it.
														NetworkManager
																.getInstance(
																		activity)
																.requestString(
																		url,
																		null,
																		params,
																		new Response.Listener<String>() {
																			@Override
																			public void onResponse(
																					String response) {
																				// The flag makes each reply produce exactly one
																				// purchaseComplete call: the success call inside the
																				// try, or the failure call after it for an empty
																				// reply, a negative reply or bad JSON.
																				boolean isSuccess = false;
																				if (!StringUtil
																						.isEmpty(response)) {
																					try {
																						GsonFactory gsonBuilder = new GsonFactory();
																						Gson gson = gsonBuilder
																								.create();
																						AndPayUploadReceiptsResponse uploadReceiptsResponse = gson
																								.fromJson(response, AndPayUploadReceiptsResponse.class);
																						if (uploadReceiptsResponse
																								.isSuccess()) {
																							// Success is set only when the server accepts the
																							// uploaded receipt, not merely when parsing works.
																							isSuccess = true;
																							// 交易产品成功
																							webView.callJs("PAG_CALLBACK_purchaseComplete",
																											"'"
																													+ flowno
																													+ "'",
																											"'0000'");
																							// Orders the server confirms are also cleared from
																							// the cache by number, which covers purchases cached
																							// on earlier runs.
																							List<String> successOrders = uploadReceiptsResponse
																									.getSuccessOrders();
																							if (successOrders != null
																									&& successOrders
																											.size() != 0) {// 按成功的订单号清除缓存
																								PurchaseCache
																										.getInstance(
																												activity)
																										.removeOrders(successOrders);
																							}

																						}
																					} catch (JsonSyntaxException e) {
																						// A parse error leaves isSuccess false, so the page
																						// still gets the failure callback below.
																						e.printStackTrace();
																					}
																				}
																				// Reached for an empty reply, a server-side failure
																				// or unreadable JSON.
																				if (!isSuccess) { // 交易产品失败
																					webView
																							.callJs(
																									"PAG_CALLBACK_purchaseComplete",
																									"''",
																									"'3001'");
																				}
																			}
																		},
																		new Response.ErrorListener() {
																			// Network-level failure of the upload reports the
																			// same failure code as the other error paths.
																			@Override
																			public void onErrorResponse(
																					VolleyError error) {
																				// 交易产品失败
																				webView
																						.callJs(
																								"PAG_CALLBACK_purchaseComplete",
																								"''",
																								"'3001'");
																			}
																		});
														// 移除消费过的凭证缓存
														PurchaseCache.getInstance(activity)
																.removePurchase(purchase);
													} else {
														// 消费产品失败
														webView
																.callJs(
																		"PAG_CALLBACK_purchaseComplete",
																		"''",
																		"'3001'");
													}
												}
											});
						}
					}
				}, developerPayload);
	}

	/**
	 * 启动购买流程
	 * 
	 * @param flowno
	 *            订单号
	 * @param productNo
	 *            购买产品的id
	 * @param developerPayload
	 *            开发者附加数据
	 */
	final void launchBuyProductFlow(final String flowno, final String productNo,
			final String developerPayload) throws AndPayException {
		// Each check below ends with an AndPayException, which launchPay turns into the '3001'
		// callback; the method returns normally only once the account is bound and the consume of
		// cached purchases has started.
		final AndPayHelper helper = AndPayHelper.getInstance();
		if (helper == null) {
			throw new AndPayException();
		}
		// While setup is running, a new purchase is refused without any toast.
		if (helper.isSetupInProgress()) {
			// 正在设置中
			throw new AndPayException();
		} else {
			// 判断是否已安装GooglePlay框架
			if (!helper.isServiceAvailable(activity)) {
				// Play services missing: tell the user, then abort.
				Toast.makeText(activity, StringRes.msg_no_googleservice,
						Toast.LENGTH_SHORT).show();
				throw new AndPayException();
			}
			// 检测IAB支持
			if (!helper.isBillingSupported()) {
				Toast.makeText(activity, StringRes.msg_no_googleplay,
						Toast.LENGTH_SHORT).show();
				// The helper is given a chance to react to missing billing support before the
				// purchase is refused.
				helper.handleBillingUnsupported();
				throw new AndPayException();
			}
			// 检测账户绑定
			if (!helper.isAccountBound()) {
				Toast.makeText(activity, StringRes.msg_bind_googlepay,
						Toast.LENGTH_SHORT).show();
				// Setup runs asynchronously and only shows a toast when done; the exception thrown
				// below still fails this attempt, so the page must call launchPay again after
				// binding succeeds.
				helper.startSetup(new OnSetupFinishedListener() {
					@Override
					public void onAndPaySetupFinished(AndPayResult result) {
						if (!result.isSuccess()) {
							Toast.makeText(
									activity,
									StringRes.msg_bind_googlepay_failure,
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(
									activity,
									StringRes.msg_bind_googlepay_success,
									Toast.LENGTH_SHORT).show();
						}
					}
				});
				// Always thrown on this branch, even if setup later succeeds.
				throw new AndPayException();
			} else { // 账户绑定成功
						// 检测缓存凭证，消除之
				helper
						.consumeMultiple(
								PurchaseCache.getInstance(activity).getPurchases(),
								new OnConsumeMultiFinishedListener() {

									// Cached purchases are consumed first. The new purchase starts
									// only after that callback, and the consume results are
									// reported after the new flow is launched.
									@Override
									public void onConsumeMultiProductFinished(
											List<AndPayPurchase> purchases,
											List<AndPayResult> list) {
										// The order and flow numbers travel unchanged from
										// launchPay, so the final callback names the order the
										// page asked about.
										launchBuyProduct(productNo, flowno,
												developerPayload);
										handleConsumePurchases(purchases, list);
									}
								});

			}
		}
	}

	/**
	 * Collects the device and app details once and stores them in deviceInfo; everything here runs
	 * on the calling thread during construction.
	 */
	public GameCenterJavaScriptInterface(Activity activity, GameWebView webView) {
		this.activity = activity;
		this.webView = webView;

		// TelephonyManager returns the subscriber and device IDs as strings that may be null, and
		// reading them needs the phone-state permission.
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(activity.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		String imei = tm.getDeviceId();
		// Build.VERSION.SDK is the API level as a string.
		String sdkVersion = Build.VERSION.SDK;
		// Width and height are the pixel sizes reported by ScreenUtil at construction time; later
		// rotation does not update them.
		DisplayMetrics dm = ScreenUtil.getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Defaults kept if the package lookup fails: code 0, empty name and null package name.
		int versionCode = 0; // 版本号
		String versionName = ""; // 版本名字
		String packageName = null;
		// Looking up the app's own package normally succeeds; the empty catch only keeps the
		// defaults above.
		try {
			PackageInfo packageInfo = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
			packageName = packageInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The return URL is read from GameCenter now and frozen into the snapshot.
		deviceInfo = new DeviceInfo(imei, imsi, sdkVersion, screenWidth,
				screenHeight, versionName, versionCode, packageName,
				GameCenter.getReturnUrl());
		// Created after deviceInfo, and needed by every toJson call and JSON parse below.
		gson = new com.pingan.jkframe.json.GsonFactory().create();
	}

	/**
	 * 获得传入Js代码中的接口名
	 * 
	 * @return 当前接口名
	 */
	@Override
	public String getInterfaceName() {
		return "";
	}

	/**
	 * 显示一个警告窗口
	 * 
	 * @param msg
	 */
	@JavascriptInterface
	public void alert(String msg) {
		// The click listener does nothing, so JS gets no notice when the alert is dismissed.
		DialogUtil.showAlert(activity, msg, new DialogInterface.OnClickListener() {// 创建普通对话框
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
	}

	/**
	 * 显示一个确认窗口
	 * 
	 * @param msg
	 */
	@JavascriptInterface
	public void confirm(String msg) {
		// Only the listener passed here calls back into the page, with PAG_CALLBACK_confirm_ok and
		// no arguments; any other way of closing the dialog sends nothing.
		DialogUtil.showConfirm(activity, msg, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						webView.callJs("PAG_CALLBACK_confirm_ok");
					}
				});
	}

	/**
	 * 选择下载的游戏包
	 * 
	 * @param packageName
	 *            游戏包名
	 * @param version
	 *            游戏版本
	 * @param gameName
	 *            游戏名字
	 * @param url
	 *            游戏apk包下载地址
	 */
	@JavascriptInterface
	public void downloadGame(String packageName, int version, String gameName,
			String url) {
		// The four JS arguments are wrapped unchanged in a DownLoadGameInfo and passed to the
		// shared package manager.
		GamePackageManager.INSTANCE.downloadGame(activity,
				new GamePackageManager.DownLoadGameInfo(packageName, version, gameName,
						url));
	}

	/**
	 * 获取游戏状态。
	 * 
	 * @param packageName
	 *            游戏包名
	 * @param version
	 *            游戏最新版本
	 * @return <p>
	 *         返回JSON String
	 *         <p>
	 *         其中status的值意义如下：
	 *         <ul>
	 *         <li>0 未下载。</li>
	 *         <li>1 正在下载。</li>
	 *         <li>2 等待下载。</li>
	 *         <li>3 已下载。</li>
	 *         <li>4 已安装。</li>
	 *         </ul>
	 */
	@JavascriptInterface
	public String getGameStatus(String packageName, int version) {
		GameStatus gs;
		// A negative installed version means the game is not installed; an installed game is
		// reported as installed whatever its download state.
		int goodVersion = GamePackageManager.INSTANCE.getGameVersion(activity,
				packageName);
		if (goodVersion < 0) {
			// For games not installed, the checks run in this order: active download (progress 0
			// already counts), queued download, downloaded file for this version, otherwise none.
			int downloadingProgress = GameDownLoadService.getDownloadProgress(packageName);
			if (downloadingProgress >= 0) { // 正在下载
				gs = GameStatus.downloading(packageName, downloadingProgress);
			} else if (GameDownLoadService.isWaiting(packageName)) { // 等待下载
				gs = GameStatus.waiting(packageName);
			} else if (GamePackageManager.INSTANCE.isDownloaded(packageName,
					version)) { // 已下载
				gs = GameStatus.downloaded(packageName);
			} else { // 未下载
				gs = GameStatus.non(packageName);
			}
		} else { // 已安装
			gs = GameStatus.installed(packageName, goodVersion);
		}
		// Serialized with the shared gson, so the field names come from GameStatus.
		return toJson(gs);
	}

	/**
	 * 安装游戏
	 * 
	 * @param packageName
	 *            游戏包名
	 * @param version
	 *            游戏版本
	 */
	@JavascriptInterface
	public void installGame(String packageName, int version) {
		// When the install cannot start, the page is told the game is in the downloaded state so
		// it can offer the install again.
		if (!GamePackageManager.INSTANCE.installGame(activity, packageName,
				version)) {
			webView.callJs("PAG_CALLBACK_gameStatus",
					toJson(GameStatus.downloaded(packageName)));
		}
	}

	/**
	 * 启动游戏
	 * 
	 * @param packageName
	 *            游戏包名
	 */
	@JavascriptInterface
	public void startGame(String packageName) {
		GamePackageManager.INSTANCE.startGame(activity, packageName);
	}

	/**
	 * 启动联机游戏。
	 * 
	 * @param packageName
	 *            游戏包名
	 * @param userStr
	 *            游戏用户
	 */
	@JavascriptInterface
	public void startGame2(String packageName, String userStr) {
		// An empty user string starts the game with a null user; invalid JSON throws
		// JsonSyntaxException back into the bridge call.
		GameUser user = null;
		if (!StringUtil.isEmpty(userStr)) {
			user = gson.fromJson(userStr, GameUser.class);
		}
		GamePackageManager.INSTANCE.startGame(activity, packageName, user);
	}

	/**
	 * 登录，传入用户json字符串
	 * 
	 * @param userStr
	 */
	@JavascriptInterface
	public void login(String userStr) {
		// Empty input is ignored, so a page cannot log out by calling login with an empty string.
		if (!StringUtil.isEmpty(userStr)) {
			GameUser user = gson.fromJson(userStr, GameUser.class);
			GameUserManager.INSTANCE.login(user);
		}
	}

	/**
	 * 注销
	 */
	@JavascriptInterface
	public void logout() {
		GameUserManager.INSTANCE.logout();
	}

	/**
	 * @return 登录用户信息
	 */
	@JavascriptInterface
	public String isLogin() {
		// Always returns JSON: a failure result when no user is held, otherwise a success result
		// that carries the user.
		GameUser user = GameUserManager.INSTANCE.getUser();
		if (user == null) {
			return toJson(LoginResult.failure());
		} else {
			return toJson(LoginResult.success(user));
		}
	}

	/**
	 * 启动支付流程，orderId为订单号
	 * 
	 * @param orderId
	 *            订单号
	 */
	@JavascriptInterface
	public void launchPay(final String orderId, String simSerialNumber, //
			final String productNo) {
		// 缺少订单号或者产品编号时，直接返回
		if (StringUtil.isEmpty(orderId) || StringUtil.isEmpty(productNo)) {
			// Missing order or product number reports the same failure callback as a failed
			// purchase, without any network call.
			webView.callJs(
					"PAG_CALLBACK_purchaseComplete",
					"''",
					"'3001'");
		} else {
			// URL and cookies are read on the calling thread and handed to the task as params[0]
			// to [2], in the order passed to execute.
			final String checkOrderUrl = ApiConfig.get(
					"AndPayCheckOrderRequest").getUrl();
			final String cookies = CookieManager.getInstance().getCookie(
					ApiConfig.get("AndPayHost").getUrl());
			// The POST runs on a background thread. onPostExecute runs on the UI thread, so the
			// purchase flow and the JS callbacks start from there.
			new AsyncTask<String, Void, String>() {
				@Override
				protected String doInBackground(String... params) {
					String orderResponse = "";
					final String url = params[0];
					final String cookies = params[1];
					final String orderId = params[2];
					try {
						HttpPost httpPost = new HttpPost(url);
						httpPost
								.setHeader(new BasicHeader("Cookie", cookies));
						// 请求参数
						List<NameValuePair> nvps = new ArrayList<NameValuePair>();
						// The order number is sent as the single form field flowNo, UTF-8 encoded.
						nvps.add(new BasicNameValuePair("flowNo", orderId));
						httpPost.setEntity(new UrlEncodedFormEntity(nvps,
								org.apache.http.protocol.HTTP.UTF_8));
						HttpParams httpParams = new BasicHttpParams();
						// Both connect and read timeouts are 10 * 1000 = 10000 ms.
						HttpConnectionParams.setConnectionTimeout(httpParams,
								10 * 1000);
						HttpConnectionParams.setSoTimeout(httpParams,
								10 * 1000);
						DefaultHttpClient httpClient = new DefaultHttpClient(
								httpParams);
						HttpResponse response = httpClient.execute(httpPost);
						// Any status other than 200, or any exception, leaves the reply as the
						// empty string, which onPostExecute treats as failure.
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							orderResponse = EntityUtils.toString(
									response.getEntity(),
									org.apache.http.protocol.HTTP.UTF_8);
						}
						httpClient.getConnectionManager().shutdown();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return orderResponse;
				}

				@Override
				protected void onPostExecute(String response) {
					// isSuccess turns true only when the server approves the order and
					// launchBuyProductFlow starts without throwing. Later outcomes arrive through
					// launchBuyProduct, so on this path the page receives at most one failure
					// callback.
					boolean isSuccess = false;
					if (!StringUtil.isEmpty(response)) {
						try {
							GsonFactory gsonBuilder = new GsonFactory();
							Gson gson = gsonBuilder.create();
							AndPayCheckOrderResponse checkOrderResponse = gson
									.fromJson(response,
											AndPayCheckOrderResponse.class);
							// The developer payload comes from the server's check reply and is
							// handed to the store purchase.
							if (checkOrderResponse.isSuccess()) {
								String developerPayload = checkOrderResponse
										.getDeveloperPayload();
								launchBuyProductFlow(orderId, productNo,
										developerPayload);
								isSuccess = true;
							}
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (AndPayException e) {
							e.printStackTrace();
						}
					}
					if (!isSuccess) {
						webView.callJs(
								"PAG_CALLBACK_purchaseComplete",
								"''",
								"'3001'");
					}
				};
			}.execute(checkOrderUrl, cookies, orderId);
		}
	}

	/**
	 * 支付
	 * 
	 * @param orderInfo
	 * @param amount
	 *            金额
	 * @param orderId
	 *            流水号
	 */
	@JavascriptInterface
	public void pay(String orderInfo, long amount, String orderId) {
		// JS passes orderInfo before amount; PayActivity takes amount first.
		PayActivity.startPay(activity, amount, orderInfo, orderId);
	}

	/**
	 * 支付
	 * 
	 * @param subject
	 * @param body
	 * @param amount
	 *            金额
	 * @param orderId
	 *            流水号
	 * @param fee
	 *            手续费
	 */
	@JavascriptInterface
	public void payGuessing(String subject, String body, long amount, //
			String orderId, String fee) {
		// The arguments are reordered for PayActivity: body, amount, subject, order and fee.
		PayActivity.startPay(activity, body, amount, subject, orderId, fee);
	}

	// ============== 游戏豆

	/**
	 * 启动支付宝
	 */
	@JavascriptInterface
	public void alipay(long amount, String orderId) {
		// Amount and order are handed straight to the AliPay screen.
		AliPayActivity.startAliPay(activity, amount, orderId);
	}

	/**
	 * 充值游戏豆
	 */
	@JavascriptInterface
	public void recharge() {
		RechargeActivity.startRecharge(activity);
	}

	/**
	 * 兑换
	 */
	@JavascriptInterface
	public void exchange() {
		ExchangeActivity.startExchange(activity);
	}

	/**
	 * 兑换
	 * 
	 * @param code
	 *            兑换码
	 */
	@JavascriptInterface
	public void exchange(String code) {
		ExchangeActivity.startExchange(activity, code);
	}

	/**
	 * 短信支付
	 */
	@JavascriptInterface
	public void smsPay(String payTokenID, String simSerialNumber,
			long amountBeans, double rateGoldBeanToYuan) {
		// The rate is inverted before it is passed on: a rate of 100 beans per yuan becomes 0.01
		// yuan per bean, and a rate of 0 gives Infinity by double division.
		SmsPaySendActivity.startSmsPay(activity, payTokenID, simSerialNumber,
				amountBeans, 1.0 / rateGoldBeanToYuan);
	}

	// =================== 界面

	/**
	 * 请求登录
	 */
	@JavascriptInterface
	public void requestLogin() {
		// Opens the login screen; the login result does not come back through this method.
		LoginActivity.startLogin(activity);
	}

	@JavascriptInterface
	public void requestRegister() {
		RegistrationActivity.startRegistration(activity);
	}

	@JavascriptInterface
	public void finish() {
		// Finishes only the host activity, not the whole app.
		activity.finish();
	}

	/**
	 * 请求登出
	 */
	@JavascriptInterface
	public void requestLogout() {
		// The session is cleared first, then the page is told, so the callback sees a logged-out
		// state.
		this.logout();
		webView.callJs("PAG_CALLBACK_logout");
	}

	/**
	 * 退出游戏呢，会提示
	 */
	@JavascriptInterface
	public void exit() {
		// Exits only on a second press within five seconds. Presses at 0 ms and 3000 ms give a
		// toast, then an exit (3000 < 5000). Presses at 0 and 6000 ms give two toasts. The very
		// first press always gives a toast, since lastExitTime starts at 0.
		long curTime = System.currentTimeMillis();
		if (curTime - lastExitTime < EXIT_CONFIRM_INTERVAL) {
			// 如果在提示间隔内点击了退出按钮
			GameCenter.notifyUpdate();
		} else {
			ToastUtil.show(activity, StringResource
					.get(StringId.exit_confirm));
		}
		// Updated on every press, so each press starts a new five-second window.
		lastExitTime = curTime;
	}

	/**
	 * 退出游戏中心，并不会提示
	 */
	@JavascriptInterface
	public void exitWithoutAlert() {
		Logger.debug("exitWithoutAlert()");
		// Same exit signal as a confirmed second press in exit(), with no toast first.
		GameCenter.notifyUpdate();
	}

	// =================== 拷贝

	/**
	 * 拷贝文本到剪贴板
	 */
	@JavascriptInterface
	public void copy(String text) {
		// Uses the text-only android.text ClipboardManager, so only plain text is copied.
		ClipboardManager cmb = (ClipboardManager) activity
				.getSystemService(activity.CLIPBOARD_SERVICE);
		cmb.setText(text);
	}

	@JavascriptInterface
	public String paste() {
		ClipboardManager cmb = (ClipboardManager) activity
				.getSystemService(activity.CLIPBOARD_SERVICE);
		// 剪贴板为空时返回空字符串
		CharSequence text = cmb.getText();
		// An empty clipboard yields an empty string, never null, for the JS side.
		return text == null ? "" : text.toString();
	}

	// =================== 图片

	/**
	 * 拍照
	 */
	@JavascriptInterface
	public void photo() {
		PhotoPreviewActivity.startPhoto(activity);
	}

	/**
	 * 从图库获取图片
	 */
	@JavascriptInterface
	public void album() {
		PhotoPreviewActivity.startAlbum(activity);
	}

	/**
	 * 拍照，完成后执行callback回调
	 */
	@JavascriptInterface
	public void selectPhoto(String callback) {
		// The callback name is handed to the photo screen, which runs it when done; photo() starts
		// the same screen without one.
		PhotoPreviewActivity.startPhoto(activity, callback);
	}

	/**
	 * 从图库获取图片，完成后执行callback回调
	 */
	@JavascriptInterface
	public void selectAlbum(String callback) {
		PhotoPreviewActivity.startAlbum(activity, callback);
	}

	/**
	 * 清空图片
	 */
	@JavascriptInterface
	public void clearPhoto() {
		// Clears the stored user icon in the shared user manager.
		GameUserManager.INSTANCE.clearUserIcon();
	}

	@JavascriptInterface
	public String getAppName() {
		return "circus";
	}

	/**
	 * 获取设备信息
	 * 
	 * @return 设备信息JSON
	 */
	@JavascriptInterface
	public String getDeviceInfo() {
		// Serialized fresh on each call from the snapshot taken at construction.
		return toJson(deviceInfo);
	}

	/**
	 * 用于内部获取当前设备信息的便利方法。
	 * 
	 * @return
	 */
	public DeviceInfo getDeviceInfoData() {
		// Returns the same object the JSON is built from, for native callers.
		return deviceInfo;
	}

	/**
	 * 获取程序包信息
	 * 
	 * @return {"packageName":""}
	 */
	@JavascriptInterface
	public String getPackageName() {
		// Built by string concatenation with no escaping; a null package name appears as the text
		// null inside the quotes.
		return "{\"packageName\":\"" + deviceInfo.packageName + "\"}";
	}

	/**
	 * 获取程序版本信息
	 * 
	 * @return {"versionName":"","versionCode":0}
	 */
	@JavascriptInterface
	public String getVersion() {
		// versionCode is written as a bare JSON number and versionName as a quoted string.
		return "{\"versionName\":\"" + deviceInfo.versionName
				+ "\",\"versionCode\":" + deviceInfo.versionCode + "}";
	}

	/**
	 * Js库版本
	 * 
	 * @return jsVersion
	 */
	@JavascriptInterface
	public int getJsVersion() {
		// The bridge version constant, so pages can check which methods exist.
		return PAG_JS_VERSION;
	}

	/**
	 * 启动url
	 * 
	 * @param url
	 */
	@JavascriptInterface
	public void startUrl(String url) {
		// Hands the URL to any app that accepts ACTION_VIEW; no check is made that one exists.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * 启动网络游戏,游戏内部打开的方法
	 * 
	 * @param url
	 */
	@JavascriptInterface
	public void startWebGame(String url) {
		// The current activity finishes right after the game screen is started, so back does not
		// return here.
		WebGameActivity.start(activity, url);
		activity.finish();
	}

	/**
	 * 升級游戲中心，並且安裝新的App
	 * 
	 * @param newAppUrl
	 *            安裝包下載地址
	 */
	@JavascriptInterface
	public void appUpgrade(String newAppUrl) {
		// packageName 为游戏中心自己
		String packageName = activity.getPackageName();
		// Reuses the game download path for the app itself: own package name, currently installed
		// version, the label GameHall and the new package URL.
		GamePackageManager.INSTANCE.downloadGame(
				activity,
				new GamePackageManager.DownLoadGameInfo(packageName, GamePackageManager.INSTANCE
						.getGameVersion(activity, packageName),
						"GameHall", newAppUrl));
	}

	/**
	 * 通知设备ID
	 * 
	 * @param deviceId
	 *            设备ID
	 */
	@JavascriptInterface
	public void sendDeviceId(final String deviceId) {
		// Same background POST as in launchPay, but the form fields come from PushParamsUtil and
		// the reply is read as a Session; cookies are again those of the AndPayHost URL.
		final String pushUrl = ApiConfig.get(
				"PushDeviceId").getUrl();
		final String cookies = CookieManager.getInstance().getCookie(
				ApiConfig.get("AndPayHost").getUrl());
		new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... params) {
				String orderResponse = "";
				final String url = params[0];
				final String cookies = params[1];
				final String deviceId = params[2];
				try {
					HttpPost httpPost = new HttpPost(url);
					httpPost.setHeader(new BasicHeader("Cookie", cookies));
					// 请求参数
					List<NameValuePair> nvps = PushParamsUtil.buildParams(activity,
							deviceId);
					httpPost.setEntity(new UrlEncodedFormEntity(nvps,
							org.apache.http.protocol.HTTP.UTF_8));
					HttpParams httpParams = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParams,
							10 * 1000);
					HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
					DefaultHttpClient httpClient = new DefaultHttpClient(
							httpParams);
					HttpResponse response = httpClient.execute(httpPost);
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						orderResponse = EntityUtils.toString(
								response.getEntity(),
								org.apache.http.protocol.HTTP.UTF_8);
					}
					httpClient.getConnectionManager().shutdown();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return orderResponse;
			}

			@Override
			protected void onPostExecute(String response) {
				if (!StringUtil.isEmpty(response)) {
					Session session = null;
					try {
						// A parse failure leaves session null, which is handled below like a
						// rejected login.
						session = gson.fromJson(response, Session.class);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}

					// Only the exact token string "0" counts as success; a missing token, profile
					// or session falls through to the failure toast.
					String result = (session == null || session.getAuthToken() == null) ? null
							: session.getAuthToken().getToken();
					String selfInfo = (session == null || session.getProfile() == null) ? null
							: session.getProfile().getName();

					if ("0".equals(result)) {
						// On success the profile name, which may be null, is handed to the web
						// view.
						webView.setSelfInfo(selfInfo);
					} else {
						Toast.makeText(activity, "Failed to login as guest",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, "Failed to login as guest",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute(pushUrl, cookies, deviceId);
	}

	@JavascriptInterface
	public void twitterLogin(String api) {
		// 再次登录时先要清除之前的登录Cookies
		CookieSyncManager.createInstance(activity);
		CookieManager.getInstance().setCookie("api.twitter.com", "");

		Intent intent = new Intent();
		// The API address from JS goes to the login screen as the url extra.
		intent.putExtra("url", api);
		intent.setClass(activity, TwitterLoginActivity.class);
		activity.startActivity(intent);
		// The callback is set after startActivity and does nothing with the user; its only effect
		// is to replace any earlier callback.
		TwitterLoginActivity.setLoginCallback(new LoginCallback() {
			@Override
			public void onCompleted(User user) {
				// doNothing
			}
		});
	}

	@JavascriptInterface
	public void twitterRequestCustom(final String[] paramNames,
			final String callback, final String customJsonData) {
		// With no Twitter user yet, a login starts first and fields are extracted in its callback;
		// otherwise they are extracted at once. Either way the page gets the same callback shape.
		if (TwitterLoginActivity.user == null) {
			// The old cookie is cleared only when a Twitter client already exists.
			if (TwitterLoginActivity.twitter != null) {
				CookieSyncManager.createInstance(activity);
				CookieManager.getInstance().setCookie("api.twitter.com", "");
			}
			Intent intent = new Intent();
			intent.putExtra("url", "");
			intent.setClass(activity, TwitterLoginActivity.class);
			activity.startActivity(intent);
			TwitterLoginActivity.setLoginCallback(new LoginCallback() {
				@Override
				public void onCompleted(User user) {
					// Only the requested field names are pulled from the user and returned as a
					// JSON string.
					new UserFieldExtractor().extractFields(user, paramNames,
							new JsonCallback() {
								@Override
								public void onCompleted(String json) {
									// An empty result sends nothing to the page. Otherwise the
									// JSON and customJsonData each go as single-quoted JS strings,
									// with no escaping.
									if (!StringUtil.isEmpty(json)) {
										webView.callJs(callback, "'" + json
												+ "'", "'"
												+ customJsonData + "'");
									}
								}
							});
				}
			});
		} else {
			new UserFieldExtractor().extractFields(TwitterLoginActivity.user,
					paramNames, new JsonCallback() {
						@Override
						public void onCompleted(String json) {
							if (!StringUtil.isEmpty(json)) {
								webView.callJs(callback, "'" + json + "'",
										"'" + customJsonData + "'");
							}
						}
					});
		}
	}

	/**
	 * java call js方式注销
	 */
	@JavascriptInterface
	public void internationalLogout() {
		// Logs out of Facebook and clears the Twitter cookie together, covering both social
		// logins.
		LoginManager.getInstance().logOut();
		CookieSyncManager.createInstance(activity);
		CookieManager.getInstance().setCookie("api.twitter.com", "");
	}

	@JavascriptInterface
	public void faceBookLogin(final String api) {
		// Logging out first forces a fresh login. The callback is registered on the shared
		// BaseWebActivity.callbackManager after the login starts, and the SDK delivers the result
		// through that manager later.
		LoginManager.getInstance().logOut();
		LoginManager.getInstance().logInWithReadPermissions(activity,
				Arrays.asList("public_profile", "email", "user_friends"));
		LoginManager.getInstance().registerCallback(
				BaseWebActivity.callbackManager,
				new FacebookCallback<com.facebook.login.LoginResult>() {
					@Override
					public void onCancel() {
						// Cancel and error both show the same cancel message; the page gets no
						// callback.
						Toast.makeText(activity, StringRes.facebook_cancel,
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(FacebookException exception) {
						Toast.makeText(activity, StringRes.facebook_cancel,
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(com.facebook.login.LoginResult loginResult) {
						// The login result and the JS-provided API address are handed to
						// FacebookLoginHelper.
						FacebookLoginHelper.login(loginResult, api, activity);
					}
				});
	}

	@JavascriptInterface
	public void faceBookGraphRequest(final String path, final String jsonParam,
			final String method, final String callback) {
		// The reply is reduced to two strings, the response JSON or "" and the error message or
		// "", each passed through URLEncoder (platform default charset) before quoting. Quotes and
		// other special characters are therefore percent-encoded, and spaces become +.
		final GraphRequest.Callback graphCallback = new GraphRequest.Callback() {

			@Override
			public void onCompleted(GraphResponse response) {
				String data = (response.getJSONObject() == null) ? ""
						: response.getJSONObject().toString();
				String error = (response.getError() == null || response.getError()
						.getErrorMessage() == null) ? "" : response.getError()
						.getErrorMessage().toString();
				webView.callJs(callback, "'" + URLEncoder.encode(data) + "'",
						"'" + URLEncoder.encode(error) + "'");
			}
		};
		// Without a current token, the user logs in first and the Graph request runs only on login
		// success; with a token it runs at once.
		if (AccessToken.getCurrentAccessToken() == null) {
			LoginManager.getInstance().registerCallback(
					BaseWebActivity.callbackManager,
					new FacebookCallback<com.facebook.login.LoginResult>() {
						@Override
						public void onCancel() {
							Toast.makeText(activity,
									StringRes.facebook_cancel,
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onError(FacebookException exception) {
							Toast.makeText(activity,
									StringRes.facebook_cancel,
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(com.facebook.login.LoginResult loginResult) {
							FacebookGraphHelper.requestGraph(path, jsonParam,
									method, graphCallback);
						}
					});
			// Requests public_profile and user_friends, without the email permission that
			// faceBookLogin also asks for.
			LoginManager.getInstance().logInWithReadPermissions(
					this.activity,
					Arrays.asList("public_profile", "user_friends"));
		} else {
			FacebookGraphHelper.requestGraph(path, jsonParam, method,
					graphCallback);
		}
	}

	@JavascriptInterface
	public void faceBookGraphRequestCustom(final String path,
			final String jsonParam, final String method,
			final String callback, final String customJsonData) {
		// Same as faceBookGraphRequest, except customJsonData goes to the callback as a third
		// argument, quoted but not URL-encoded.
		final GraphRequest.Callback graphCallback = new GraphRequest.Callback() {

			@Override
			public void onCompleted(GraphResponse response) {
				String data = (response.getJSONObject() == null) ? ""
						: response.getJSONObject().toString();
				String error = (response.getError() == null || response.getError()
						.getErrorMessage() == null) ? "" : response.getError()
						.getErrorMessage().toString();
				webView.callJs(callback, "'" + URLEncoder.encode(data) + "'",
						"'" + URLEncoder.encode(error) + "'",
						"'" + customJsonData + "'");
			}
		};
		// Same login-first logic as in faceBookGraphRequest.
		if (AccessToken.getCurrentAccessToken() == null) {
			LoginManager.getInstance().registerCallback(
					BaseWebActivity.callbackManager,
					new FacebookCallback<com.facebook.login.LoginResult>() {
						@Override
						public void onCancel() {
							Toast.makeText(activity,
									StringRes.facebook_cancel,
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onError(FacebookException exception) {
							Toast.makeText(activity,
									StringRes.facebook_cancel,
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(com.facebook.login.LoginResult loginResult) {
							FacebookGraphHelper.requestGraph(path, jsonParam,
									method, graphCallback);
						}
					});
			LoginManager.getInstance().logInWithReadPermissions(
					this.activity,
					Arrays.asList("public_profile", "user_friends"));
		} else {
			FacebookGraphHelper.requestGraph(path, jsonParam, method,
					graphCallback);
		}
	}

	@JavascriptInterface
	public void faceBookInviteFriend(String jsonParam) {
		// The invitation parameters are parsed from JS JSON; invalid JSON throws
		// JsonSyntaxException before any dialog is shown.
		FacebookInvitableFriends invitableFriends = gson.fromJson(
				jsonParam, FacebookInvitableFriends.class);

		com.facebook.share.widget.GameRequestDialog dialog = new com.facebook.share.widget.GameRequestDialog(
				activity);
		// The callback is registered before the dialog is shown, so invite results reach the web
		// view.
		FacebookInviteHelper.registerInviteCallback(dialog, webView);
		FacebookInviteHelper.showInviteDialog(activity, dialog,
				invitableFriends);
	}

	@JavascriptInterface
	public void faceBookShare(String jsonParam) {
		ShareDialog dialog = new ShareDialog(activity);
		// The share callback is tied to the web view before the dialog is shown; the content is
		// then parsed and displayed.
		FacebookShareHelper.registerShareCallback(dialog, webView);
		FacebookShareContent shareContent = gson.fromJson(jsonParam,
				FacebookShareContent.class);
		FacebookShareHelper.showShareDialog(activity, dialog, shareContent);
	}

	@JavascriptInterface
	public void faceBookUnbingingAuthorization() {
		// Only clears the SDK's current token; no request is sent, and the next Graph call will
		// trigger a new login.
		AccessToken.setCurrentAccessToken(null);
	}

	@JavascriptInterface
	public void trackRegisterEvent(String data) {
		try {
			// The Adjust event token is read from the app manifest meta-data key
			// AdjustRegisterToken.
			String token = activity
					.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getString("AdjustRegisterToken");
			// One registration event is sent to Adjust each time this method is called.
			Adjust.trackEvent(new AdjustEvent(token));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	@JavascriptInterface
	public void trdLoginCallback(String data){
		// Shows the JS-supplied text as a short toast.
		Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
	}

	protected String toJson(Object o) {
		// Every JSON string returned to the page passes through the shared gson here.
		return gson.toJson(o);
	}
}
