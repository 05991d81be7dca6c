/*
 * Continues the WanLiTong login once the validate cookies arrive. It stores them on the activity,
 * shows the validate image they belong to, and sends the wanlitong2 login with the name, password,
 * current validate code and cookies. WanLiTongLoginCallback then signs the user in, and cookie
 * failures are shown on the login view.
 */
package com.pingan.gamecenter.activity;

import com.pingan.gamecenter.login.LoginService;
import com.pingan.gamecenter.request.GameLoginRequest;
import com.pingan.jkframe.request.RequestManager;
import com.pingan.jkframe.request.RequestOwner;

/**
 * With the validate cookies loaded, the WanLiTong login goes on with them.
 */
class WanLiTongCookieListener implements LoginService.CookieListener {
    final LoginActivity activity;
    final String userName;
    final String password;

    WanLiTongCookieListener(LoginActivity activity, String userName, String password) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onCookies(String cookies) {
        activity.validateCookies = cookies;
        activity.loginView.showValidateImage(cookies);
        // The validate code is read from the field at this moment, not when the listener was
        // built.
        RequestManager.INSTANCE.startRequest(new WanLiTongLoginCallback(activity, activity),
                GameLoginRequest.wanlitong2(userName, password, activity.loginView.validateCodeField.getText().toString(), cookies),
                RequestOwner.of(activity));
    }

    @Override
    public void onFailure(String message) {
        activity.loginView.showMessage(message);
    }
}
