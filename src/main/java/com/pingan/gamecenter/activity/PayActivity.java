/*
 * Payment screen, started for a result under request code 1005 with a Serializable OrderInfo
 * extra. One starter builds the order around the channel, the other takes an explicit appKey and
 * callbackInfo. initView chooses the Alipay sandbox or production config from the environment,
 * reads the order and builds a PayView with a click listener. loadData requests pay info with the
 * user's token, the app key and the order count, delivering the response to payInfoCallback.
 * onPaySuccess marks the result OK, shows a result screen and finishes.
 */
package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pingan.gamecenter.GameAliPayConfig;
import com.pingan.gamecenter.GameAliPayConfigTest;
import com.pingan.gamecenter.GameCenter;
import com.pingan.gamecenter.data.OrderInfo;
import com.pingan.gamecenter.manager.GameUserManager;
import com.pingan.gamecenter.request.GamePayInfoRequest;
import com.pingan.gamecenter.request.GameRequestCallback;
import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;
import com.pingan.gamecenter.stat.PageStat;
import com.pingan.gamecenter.view.PayView;
import com.pingan.gamecenter.view.titlebar.TextTitleBar;
import com.pingan.jkframe.alipay.AliPayClient;
import com.pingan.jkframe.alipay.AliPayConfig;
import com.pingan.jkframe.api.ApiConfig;
import com.pingan.jkframe.request.RequestManager;
import com.pingan.jkframe.request.RequestOwner;
import com.pingan.jkframe.util.StringUtil;

/**
 * 支付逻辑
 * -----------------------------------------------------------------------
 */
public class PayActivity extends BaseNativeActivity {
    public static void startPay(Activity activity, long count, String orderDate, String productNumber) {
        // Without an explicit app key, the channel is OrderInfo's first argument and no callback
        // info is given.
        OrderInfo orderInfo = new OrderInfo(GameCenter.getChannel(), orderDate, count, productNumber);
        Intent cash = new Intent(activity, PayActivity.class);
        cash.putExtra(ORDER_INFO_KEY, orderInfo);
        // BaseWebActivity fires PAG_CALLBACK_payFinish for request code 1005 whatever the result
        // code is.
        activity.startActivityForResult(cash, 1005);
    }

    public static void startPay(Activity activity, String appKey, long count, String orderDate, String productNumber, String callbackInfo) {
        OrderInfo orderInfo = new OrderInfo(appKey, orderDate, count, productNumber, callbackInfo);
        Intent cash = new Intent(activity, PayActivity.class);
        cash.putExtra(ORDER_INFO_KEY, orderInfo);
        activity.startActivityForResult(cash, 1005);
    }

    public static final String ORDER_INFO_KEY = PayActivity.class.getName() + ".ORDER_INFO";
    AliPayClient aliPayClient;
    PayView payView;
    OrderInfo orderInfo;

    double amount;
    GameRequestCallback payInfoCallback = new PayInfoCallback(this, this);

    /**
     * The result code is set before finish so the caller receives RESULT_OK, and the amount is
     * formatted into the success text shown by ResultActivity.
     */
    void onPaySuccess(double amount) {
        PageStat.onEvent("", GameCenter.getChannel());
        setResultCode(RESULT_OK);
        ResultActivity.start(
                this,
                StringResource.get(StringId.pay),
                StringResource.get(StringId.result_success_pay),
                StringResource.get(StringId.result_success_pay_content, amount),
                true);
        finish();
    }

    final String getAppKey() {
        String appKey = orderInfo.appKey;
        // An empty app key falls back to the channel, so pay info requests always carry a key
        // value.
        if (StringUtil.isEmpty(appKey)) appKey = GameCenter.getChannel();
        return appKey;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //支付宝服务调用
        boolean isSandbox = !"prod".equals(ApiConfig.getEnvironment());
        AliPayConfig config = isSandbox ? new GameAliPayConfigTest() : new GameAliPayConfig();
        aliPayClient = new AliPayClient(config);
        //支付界面初始化
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(ORDER_INFO_KEY);
        payView = new PayView(this, orderInfo, new PayClickListener(this));
        setContentView(payView);
        setTitleBar(null, new TextTitleBar(this, StringResource.get(StringId.pay)));
        PageStat.onPageStart("");
    }

    @Override
    protected void loadData() {
        // Needs a logged-in user for the token; the count comes straight from the order.
        RequestManager.INSTANCE.startRequest(payInfoCallback,
                new GamePayInfoRequest(GameUserManager.INSTANCE.getUser().getToken(),
                        getAppKey(), orderInfo.count), RequestOwner.of(this));
    }

    @Override
    protected void onDestroy() {
        // Pairs with onPageStart in initView, giving one start and one end per screen.
        PageStat.onPageEnd("");
        super.onDestroy();
    }
}
