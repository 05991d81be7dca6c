/*
 * Billing setup listener for web screens; when setup finishes it logs the result's message at
 * debug level and changes nothing else.
 */
package com.pingan.gamecenter.activity;

import com.pingan.jkframe.androidpay.AndPayResult;
import com.pingan.jkframe.androidpay.PurchaseListener;
import com.pingan.jkframe.util.Logger;

/**
 * A web screen's billing listener: it logs what billing reports.
 */
class WebPurchaseListener implements PurchaseListener {
    final BaseWebActivity activity;

    WebPurchaseListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAndPaySetupFinished(AndPayResult result) {
        Logger.debug("billing setup " + result.getMessage());
    }
}
