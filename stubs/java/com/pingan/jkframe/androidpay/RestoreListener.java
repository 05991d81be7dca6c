/* Stand-in for Google Play billing (not rebuilt here): available, set up and bound, and answering unpaid unless a test sets it to pay. */
package com.pingan.jkframe.androidpay;

/** A web screen's listener for consuming the purchases it restores. */
public interface RestoreListener extends OnConsumeMultiFinishedListener {
}
