/* Stand-in for Google Play billing (not rebuilt here): available, set up and bound, and answering unpaid unless a test sets it to pay. */
package com.pingan.jkframe.androidpay;

public class AndPayException extends Exception {
}
