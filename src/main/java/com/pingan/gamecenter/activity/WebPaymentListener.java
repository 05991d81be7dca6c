/*
 * Billing purchase-finished listener for web screens; it writes the result's message to the debug
 * log and takes no other action.
 */
package com.pingan.gamecenter.activity;

import com.pingan.jkframe.androidpay.AndPayPurchase;
import com.pingan.jkframe.androidpay.AndPayResult;
import com.pingan.jkframe.androidpay.PaymentListener;
import com.pingan.jkframe.util.Logger;

/**
 * A web screen's billing listener: it logs what billing reports.
 */
class WebPaymentListener implements PaymentListener {
    final BaseWebActivity activity;

    WebPaymentListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(AndPayResult result, AndPayPurchase purchase) {
        Logger.debug("purchase " + result.getMessage());
    }
}
