/*
 * Receives the login form's register requests and login attempts, with the chosen service.
 */
package com.pingan.gamecenter.view;

import com.pingan.gamecenter.login.LoginService;

public interface LoginViewListener {
    void onRegisterRequested(LoginService.Type type);

    void onLogin(LoginService.Type type, String userName, String password, String validateCode);
}
