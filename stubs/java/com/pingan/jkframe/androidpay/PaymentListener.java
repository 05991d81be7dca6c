/* Stand-in for Google Play billing (not rebuilt here): available, set up and bound, and answering unpaid unless a test sets it to pay. */
package com.pingan.jkframe.androidpay;

/** A web screen's listener for purchases. */
public interface PaymentListener extends OnPurchaseFinishedListener {
}
