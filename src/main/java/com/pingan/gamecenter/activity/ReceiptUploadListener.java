/*
 * Parses the receipt-upload reply and removes the orders the server confirmed from the purchase
 * cache, so only unconfirmed orders stay cached.
 */
package com.pingan.gamecenter.activity;

import com.android.volley.Response;
import com.google.gson.JsonSyntaxException;
import com.pingan.gamecenter.request.AndPayUploadReceiptsResponse;
import com.pingan.jkframe.androidpay.PurchaseCache;
import com.pingan.jkframe.json.GsonFactory;
import com.pingan.jkframe.util.StringUtil;

import java.util.List;

/**
 * The receipt upload's reply: the orders the server took leave the cache.
 */
class ReceiptUploadListener implements Response.Listener<String> {
    final BaseWebActivity activity;

    ReceiptUploadListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // An empty reply carries no orders, so the cache is left as it is.
        if (StringUtil.isEmpty(response)) return;
        try {
            AndPayUploadReceiptsResponse reply = new GsonFactory().create().fromJson(response, AndPayUploadReceiptsResponse.class);
            List<String> successOrders = reply.getSuccessOrders();
            // Nothing is removed unless the reply is marked successful and lists at least one
            // order.
            if (reply.isSuccess() && successOrders != null && successOrders.size() != 0) {
                PurchaseCache.getInstance(activity).removeOrders(successOrders);
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged and also leaves the cache unchanged.
            e.printStackTrace();
        }
    }
}
