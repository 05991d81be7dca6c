/*
 * Reuses AliPayActivity's payView and pay but builds its own form, where the user enters a number
 * of game beans that becomes the amount of a generated order id. It is started for result with
 * request code 1004, so the RESULT_OK set after payment reaches the caller.
 */
package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;
import com.pingan.gamecenter.view.FormView;
import com.pingan.gamecenter.view.titlebar.TextTitleBar;

/**
 * Asks how many game beans to buy and pays for them through Alipay.
 */
public class RechargeActivity extends AliPayActivity {
    public static void startRecharge(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RechargeActivity.class), 1004);
    }

    EditText beansField;

    @Override
    protected void initView(Bundle savedInstanceState) {
        payView = new FormView(this);
        beansField = payView.addField(StringResource.get(StringId.game_beans), false);
        // Number input keeps the field to digits, which Long.parseLong below expects.
        beansField.setInputType(InputType.TYPE_CLASS_NUMBER);
        payView.addButton(StringResource.get(StringId.recharge), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String beans = beansField.getText().toString();
                if (beans.length() == 0) {
                    payView.showMessage(StringResource.get(StringId.enter_amount));
                } else {
                    // The order id is recharge- plus the current milliseconds, for example
                    // recharge-123456, and 30 beans are paid as an amount of 30.0.
                    pay("recharge-" + System.currentTimeMillis(), Long.parseLong(beans));
                }
            }
        });
        setContentView(payView);
        setTitleBar(null, new TextTitleBar(this, StringResource.get(StringId.recharge)));
    }
}
