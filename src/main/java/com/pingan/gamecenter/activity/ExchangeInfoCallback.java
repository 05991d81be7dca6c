package com.pingan.gamecenter.activity;

import com.pingan.gamecenter.request.GameRequestCallback;
import com.pingan.gamecenter.request.GameResponse;

/**
 * The exchange replies: the information is shown; an accepted code closes the screen with
 * RESULT_OK; a refusal is shown.
 */
class ExchangeInfoCallback extends GameRequestCallback {
    final ExchangeActivity activity;
    final ExchangeActivity screen;

    ExchangeInfoCallback(ExchangeActivity activity, ExchangeActivity screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    protected void onResult(GameResponse response) {
        if (response.getInfo() != null) {
            screen.exchangeView.infoView.setText(response.getInfo());
        } else {
            activity.setResultCode(ExchangeActivity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String message) {
        screen.exchangeView.showMessage(message);
    }
}
