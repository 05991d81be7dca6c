/* Stand-in for Google Play billing (not rebuilt here): available, set up and bound, and answering unpaid unless a test sets it to pay. */
package com.pingan.jkframe.androidpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AndPayHelper {
    private static AndPayHelper instance;
    private static boolean paying;
    private static int orderCount;
    private boolean setupDone;

    /** Only a test's own call makes the stand-in answer a purchase as paid. */
    public static void setPayingForTest(boolean pay) {
        paying = pay;
    }

    public static synchronized AndPayHelper getInstance() {
        if (instance == null && AndroidPayManager.getInstance() != null) {
            instance = new AndPayHelper();
        }
        return instance;
    }

    static synchronized void release() {
        instance = null;
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public boolean isSetupInProgress() {
        return false;
    }

    public void startSetup(OnSetupFinishedListener listener) {
        setupDone = true;
        listener.onAndPaySetupFinished(new AndPayResult(true, "setup"));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isServiceAvailable(Context context) {
        return true;
    }

    public boolean isBillingSupported() {
        return true;
    }

    public void handleBillingUnsupported() {
    }

    public boolean isAccountBound() {
        return true;
    }

    public void launchPurchaseFlow(Activity activity, String productNo, int requestCode,
                                   OnPurchaseFinishedListener listener, String developerPayload) {
        if (paying) {
            orderCount++;
            AndPayPurchase purchase = new AndPayPurchase("GPA.stub-" + orderCount, productNo, developerPayload,
                    "token-" + orderCount);
            listener.onIabPurchaseFinished(new AndPayResult(true, "paid"), purchase);
        } else {
            listener.onIabPurchaseFinished(new AndPayResult(false, "unpaid"), null);
        }
    }

    public void consume(AndPayPurchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeProductFinished(purchase, new AndPayResult(paying, paying ? "consumed" : "unpaid"));
    }

    public void consumeMultiple(List<AndPayPurchase> purchases, OnConsumeMultiFinishedListener listener) {
        List<AndPayResult> results = new ArrayList<>();
        for (int i = 0; i < purchases.size(); i++) {
            results.add(new AndPayResult(paying, paying ? "consumed" : "unpaid"));
        }
        listener.onConsumeMultiProductFinished(purchases, results);
    }
}
