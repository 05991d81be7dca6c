/*
 * Describes an order with an app key, an order date string, a product number and a count held as a
 * long. It can also carry a callback string, which the shorter constructor leaves null.
 */
package com.pingan.gamecenter.data;

import java.io.Serializable;

/**
 * An order the page asks the player to pay.
 */
public class OrderInfo implements Serializable {
    public final String appKey;
    public final String orderDate;
    public final long count;
    public final String productNumber;
    public final String callbackInfo;

    /**
     * Delegates to the full constructor with callbackInfo null, so code reading the order must
     * allow for a missing callback.
     */
    public OrderInfo(String appKey, String orderDate, long count, String productNumber) {
        this(appKey, orderDate, count, productNumber, null);
    }

    public OrderInfo(String appKey, String orderDate, long count, String productNumber, String callbackInfo) {
        this.appKey = appKey;
        this.orderDate = orderDate;
        this.count = count;
        this.productNumber = productNumber;
        this.callbackInfo = callbackInfo;
    }
}
