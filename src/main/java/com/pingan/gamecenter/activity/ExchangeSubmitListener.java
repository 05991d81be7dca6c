/*
 * Supplies the exchange form's starting code and, on submit, sends the code with the signed-in
 * user's token, the channel and the session id. ExchangeInfoCallback then shows the returned
 * information or closes the screen with RESULT_OK, and failures appear on the exchange view.
 */
package com.pingan.gamecenter.activity;

import com.pingan.gamecenter.GameCenter;
import com.pingan.gamecenter.manager.GameUserManager;
import com.pingan.gamecenter.request.GameExchangeInfoRequest;
import com.pingan.gamecenter.view.ExchangeView;
import com.pingan.jkframe.request.RequestManager;
import com.pingan.jkframe.request.RequestOwner;

/**
 * Sends the exchange code; the field starts with the order id the page gave.
 */
class ExchangeSubmitListener implements ExchangeView.SubmitListener {
    final ExchangeActivity activity;
    final String initOrderNo;

    ExchangeSubmitListener(ExchangeActivity activity, String initOrderNo) {
        this.activity = activity;
        this.initOrderNo = initOrderNo;
    }

    @Override
    public String getInitialCode() {
        return initOrderNo;
    }

    @Override
    public void onSubmit(String code) {
        // The same activity fills both callback fields, so results and messages land on this
        // screen.
        RequestManager.INSTANCE.startRequest(new ExchangeInfoCallback(activity, activity),
                new GameExchangeInfoRequest(GameUserManager.INSTANCE.getUser().getToken(), GameCenter.getChannel(),
                        GameCenter.getSessionId(), code), RequestOwner.of(activity));
    }
}
