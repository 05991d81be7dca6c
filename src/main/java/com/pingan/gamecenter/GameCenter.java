/*
 * Static holder for SDK-wide state. init must run first: it stores the channel and context, then
 * sets up the config, context, API and cache helpers. Other code reads the stored values through
 * the static getters, and notifyUpdate broadcasts GameCenterAction.UPDATE through the stored
 * context.
 */
package com.pingan.gamecenter;

import android.content.Context;
import android.content.Intent;

import com.pingan.gamecenter.manager.GameCenterManager;
import com.pingan.gamecenter.util.GameCenterUtil;
import com.pingan.jkframe.api.ApiManager;
import com.pingan.jkframe.util.CacheUtil;
import com.pingan.jkframe.util.ContextUtil;
import com.pingan.jkframe.util.StringUtil;

public class GameCenter {

    // 渠道号
    private static String channel;

    // session id
    private static String sessionId;

    private static String returnUrl;

    private static Context context;

    // 发送更新广播
    public static void notifyUpdate() {
        // context is null until init runs, so calling this earlier throws NullPointerException.
        Intent intent = new Intent(GameCenterAction.UPDATE);
        context.sendBroadcast(intent);
    }

    public static void init(Context context) {
        // Passes a null channel, which is stored and also given to StringUtil.isEmpty to decide
        // whether a channel exists.
        init(context, null);
    }

    /**
     * 初始化SDK
     */
    public static void init(Context context, String channel) {
        // Assigned before the setup calls, so getChannel and getContext already return these
        // values while those calls run.
        GameCenter.channel = channel;
        GameCenter.context = context;
        GameCenterConfig.loadConfig(context);
        ContextUtil.init(context);
        GameCenterUtil.init(context);
        ApiManager.init(context);
        CacheUtil.setCacheDir(".jkg_cache/");
        com.alipay.android.app.a.a_2.a(context);
        GameCenterManager.setHasChannel(!StringUtil.isEmpty(channel));
    }

    public static void setReturnUrl(String returnUrl) {
        GameCenter.returnUrl = returnUrl;
    }

    /**
     * 获取 context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 获取渠道号
     */
    public static String getChannel() {
        return channel;
    }

    public static String getReturnUrl() {
        return returnUrl;
    }

    /**
     * 获取sessionId
     */
    public static String getSessionId() {
        return sessionId;
    }
}
