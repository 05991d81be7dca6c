/* Stand-in for Google Play billing (not rebuilt here): available, set up and bound, and answering unpaid unless a test sets it to pay. */
package com.pingan.jkframe.androidpay;

/** A purchase receipt. */
public class AndPayPurchase {
    private String orderId;
    private String productId;
    private String developerPayload;
    private String purchaseToken;

    public AndPayPurchase(String orderId, String productId, String developerPayload, String purchaseToken) {
        this.orderId = orderId;
        this.productId = productId;
        this.developerPayload = developerPayload;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
