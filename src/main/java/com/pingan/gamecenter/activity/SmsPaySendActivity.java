/*
 * Converts the bean amount to yuan for display. When send is pressed, it texts the pay token to
 * the smsPayNumber setting and then closes with RESULT_OK. GameCenterConfig must already be loaded
 * for the number to be found.
 */
package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;

import com.pingan.gamecenter.GameCenterConfig;
import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;
import com.pingan.gamecenter.view.FormView;
import com.pingan.gamecenter.view.titlebar.TextTitleBar;

/**
 * Shows the amount in yuan and sends the pay token by SMS to the pay number of the settings.
 */
public class SmsPaySendActivity extends BaseNativeActivity {
    public static void startSmsPay(Activity activity, String payTokenId, String simSerialNumber, long amountBeans, double rate) {
        Intent intent = new Intent(activity, SmsPaySendActivity.class);
        intent.putExtra("payTokenId", payTokenId);
        intent.putExtra("amountBeans", amountBeans);
        intent.putExtra("rate", rate);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        final String payTokenId = getIntent().getStringExtra("payTokenId");
        // yuan is beans times rate, so 500 beans at rate 0.01 give 5.0; a missing extra makes that
        // factor 0.
        double yuan = getIntent().getLongExtra("amountBeans", 0) * getIntent().getDoubleExtra("rate", 0);
        FormView view = new FormView(this);
        view.showMessage(StringResource.get(StringId.sms_pay_amount, yuan));
        view.addButton(StringResource.get(StringId.send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No sent or delivery intents are passed, so the screen reports RESULT_OK as soon
                // as the message is handed to SmsManager, without waiting for delivery.
                SmsManager.getDefault().sendTextMessage(GameCenterConfig.get("smsPayNumber"), null, payTokenId, null, null);
                setResultCode(RESULT_OK);
                finish();
            }
        });
        setContentView(view);
        setTitleBar(null, new TextTitleBar(this, StringResource.get(StringId.sms_pay)));
    }
}
