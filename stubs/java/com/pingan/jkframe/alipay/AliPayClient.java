/* Stand-in for the Alipay payment service (billing, not rebuilt here): it answers unpaid unless a test sets it to pay. */
package com.pingan.jkframe.alipay;

import android.app.Activity;

public class AliPayClient {
    public interface PayListener {
        void onPayResult(boolean paid);
    }

    private static boolean paying;
    private static String lastOrderId;
    private static double lastAmount;
    public AliPayClient(AliPayConfig config) {
    }

    /** Only a test's own call makes the stand-in answer a payment as paid. */
    public static void setPayingForTest(boolean pay) {
        paying = pay;
    }

    public static String getLastOrderId() {
        return lastOrderId;
    }

    public static double getLastAmount() {
        return lastAmount;
    }

    public void pay(Activity activity, String orderId, double amount, PayListener listener) {
        lastOrderId = orderId;
        lastAmount = amount;
        listener.onPayResult(paying);
    }
}
