/*
 * Billing restore listener for web screens; after a multi-product consume it logs how many
 * purchases were passed, without inspecting the per-purchase results.
 */
package com.pingan.gamecenter.activity;

import com.pingan.jkframe.androidpay.AndPayPurchase;
import com.pingan.jkframe.androidpay.AndPayResult;
import com.pingan.jkframe.androidpay.RestoreListener;
import com.pingan.jkframe.util.Logger;

import java.util.List;

/**
 * A web screen's billing listener: it logs what billing reports.
 */
class WebRestoreListener implements RestoreListener {
    final BaseWebActivity activity;

    WebRestoreListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeMultiProductFinished(List<AndPayPurchase> purchases, List<AndPayResult> results) {
        Logger.debug("restored purchases " + purchases.size());
    }
}
