/*
 * Handles the pay information reply by storing its amount on the activity for PayClickListener and
 * showing it in the pay view; failures are shown as a message.
 */
package com.pingan.gamecenter.activity;

import com.pingan.gamecenter.request.GameRequestCallback;
import com.pingan.gamecenter.request.GameResponse;

/**
 * The pay information's reply: the amount to pay.
 */
class PayInfoCallback extends GameRequestCallback {
    final PayActivity activity;
    final PayActivity screen;

    PayInfoCallback(PayActivity activity, PayActivity screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    protected void onResult(GameResponse response) {
        activity.amount = response.getAmount();
        screen.payView.setAmount(response.getAmount());
    }

    @Override
    public void onFailure(String message) {
        screen.payView.showMessage(message);
    }
}
