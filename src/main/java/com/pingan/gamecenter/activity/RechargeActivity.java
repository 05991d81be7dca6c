package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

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
        beansField = payView.addField("Game beans", false);
        beansField.setInputType(InputType.TYPE_CLASS_NUMBER);
        payView.addButton("Recharge", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String beans = beansField.getText().toString();
                if (beans.length() == 0) {
                    payView.showMessage("Enter an amount");
                } else {
                    pay("recharge-" + System.currentTimeMillis(), Long.parseLong(beans));
                }
            }
        });
        setContentView(payView);
        setTitleBar(null, new TextTitleBar(this, "Recharge"));
    }
}
