/*
 * Shows an order id and amount with a pay button and hands the payment to an Alipay client. A
 * successful payment closes the screen with RESULT_OK through setResultCode, while a refusal keeps
 * it open with a not-paid message so the user can try again. A new client is built for each
 * payment from ApiConfig's environment. RechargeActivity reuses payView and pay with its own form.
 */
package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pingan.gamecenter.GameAliPayConfig;
import com.pingan.gamecenter.GameAliPayConfigTest;
import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;
import com.pingan.gamecenter.view.FormView;
import com.pingan.gamecenter.view.titlebar.TextTitleBar;
import com.pingan.jkframe.alipay.AliPayClient;
import com.pingan.jkframe.api.ApiConfig;

/**
 * Pays the given amount for the given order through Alipay.
 */
public class AliPayActivity extends BaseNativeActivity {
    public static void startAliPay(Activity activity, long amount, String orderId) {
        Intent intent = new Intent(activity, AliPayActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /** The client for ApiConfig's environment: the sandbox outside "prod". */
    static AliPayClient createClient() {
        // "prod".equals also copes with a null environment, which therefore gets the sandbox
        // config as well.
        return new AliPayClient("prod".equals(ApiConfig.getEnvironment()) ? new GameAliPayConfig() : new GameAliPayConfigTest());
    }

    FormView payView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives an amount of 0 and a null order id.
        final long amount = getIntent().getLongExtra("amount", 0);
        final String orderId = getIntent().getStringExtra("orderId");
        payView = new FormView(this);
        payView.showMessage(StringResource.get(StringId.alipay_order, orderId, amount));
        payView.addButton(StringResource.get(StringId.pay), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(orderId, amount);
            }
        });
        setContentView(payView);
        setTitleBar(null, new TextTitleBar(this, StringResource.get(StringId.alipay)));
    }

    /**
     * The long amount widens to double here, so 250 becomes 250.0; the callback either closes this
     * same activity or updates its message.
     */
    void pay(String orderId, double amount) {
        createClient().pay(this, orderId, amount, new AliPayClient.PayListener() {
            @Override
            public void onPayResult(boolean paid) {
                if (paid) {
                    setResultCode(RESULT_OK);
                    finish();
                } else {
                    payView.showMessage(StringResource.get(StringId.not_paid));
                }
            }
        });
    }
}
