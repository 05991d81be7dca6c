/*
 * Exposes an order check's result code and the developer payload from the reply.
 */
package com.pingan.gamecenter.request;

/** The order check's reply. */
public class AndPayCheckOrderResponse {
    private String errorCode;
    private String developerPayload;

    public boolean isSuccess() {
        // Written with the literal first so a missing errorCode yields false instead of throwing.
        return "0000".equals(errorCode);
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
