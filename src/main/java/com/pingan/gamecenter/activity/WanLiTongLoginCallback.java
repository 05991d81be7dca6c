package com.pingan.gamecenter.activity;

import com.pingan.gamecenter.manager.GameUserManager;
import com.pingan.gamecenter.request.GameRequestCallback;
import com.pingan.gamecenter.request.GameResponse;

/**
 * The game-center login's reply: the user is signed in and the screen closes, or the error is
 * shown.
 */
class WanLiTongLoginCallback extends GameRequestCallback {
    final LoginActivity activity;
    final LoginActivity screen;

    WanLiTongLoginCallback(LoginActivity activity, LoginActivity screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    protected void onResult(GameResponse response) {
        GameUserManager.INSTANCE.login(response.getUser());
        activity.setResultCode(LoginActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        screen.loginView.showMessage(message);
    }
}
