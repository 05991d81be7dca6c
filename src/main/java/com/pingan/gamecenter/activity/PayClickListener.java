/*
 * Pays the order's productNumber for the amount that PayInfoCallback stored on the activity. A
 * paid result goes to onPaySuccess with that amount; otherwise a not-paid message is shown and the
 * screen stays open.
 */
package com.pingan.gamecenter.activity;

import android.view.View;

import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;
import com.pingan.jkframe.alipay.AliPayClient;

/**
 * Pays the order's amount through Alipay.
 */
class PayClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // amount is read at click time, so it reflects the latest pay information reply.
        activity.aliPayClient.pay(activity, activity.orderInfo.productNumber, activity.amount, new AliPayClient.PayListener() {
            @Override
            public void onPayResult(boolean paid) {
                if (paid) {
                    activity.onPaySuccess(activity.amount);
                } else {
                    activity.payView.showMessage(StringResource.get(StringId.not_paid));
                }
            }
        });
    }
}
