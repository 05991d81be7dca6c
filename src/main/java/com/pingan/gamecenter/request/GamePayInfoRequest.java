package com.pingan.gamecenter.request;

/**
 * Asks the amount to pay for a count of a product.
 */
public class GamePayInfoRequest extends GameRequest {
    public GamePayInfoRequest(String token, String appKey, long count) {
        super("GamePayInfoRequest");
        params.put("token", token);
        params.put("appKey", appKey == null ? "" : appKey);
        params.put("count", String.valueOf(count));
    }
}
