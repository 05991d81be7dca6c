/*
 * Gives the YiZhangTong login helper the user's name and password, then trades the token it
 * returns for a game-center login. WanLiTongLoginCallback signs the user in and closes the screen
 * with RESULT_OK. Failures from either step are shown on the login view.
 */
package com.pingan.gamecenter.activity;

import com.pingan.gamecenter.request.GameLoginRequest;
import com.pingan.gamecenter.util.YiZhangTongLoginHelper;
import com.pingan.jkframe.request.RequestManager;
import com.pingan.jkframe.request.RequestOwner;

/**
 * Logs in to the game center with the token YiZhangTong gave.
 */
class YiZhangTongTokenListener implements YiZhangTongLoginHelper.TokenListener {
    final LoginActivity activity;
    final String userName;
    final String validateCode;
    final String password;

    YiZhangTongTokenListener(LoginActivity activity, String userName, String validateCode, String password) {
        this.activity = activity;
        this.userName = userName;
        this.validateCode = validateCode;
        this.password = password;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void onToken(String token) {
        // Only the token goes into this request, and the reply is handled the same way as the
        // WanLiTong login.
        RequestManager.INSTANCE.startRequest(new WanLiTongLoginCallback(activity, activity),
                GameLoginRequest.yizhangtong(token), RequestOwner.of(activity));
    }

    @Override
    public void onFailure(String message) {
        activity.loginView.showMessage(message);
    }
}
