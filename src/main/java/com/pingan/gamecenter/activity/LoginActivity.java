/*
 * Login screen, started for a result under request code 1000, with an optional ResultListener
 * registered for that code. onLogin branches on the login type. YI_ZHANG_TONG lazily creates a
 * helper on the first attempt and calls login on it afterwards. Other types first load validation
 * cookies through the WAN_LI_TONG service, and once validateCookies holds a value they send a
 * GameLoginRequest. A 1001 result returning RESULT_OK closes this screen with RESULT_OK.
 */
package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pingan.gamecenter.login.LoginService;
import com.pingan.gamecenter.login.LoginServiceManager;
import com.pingan.gamecenter.request.GameLoginRequest;
import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;
import com.pingan.gamecenter.stat.PageStat;
import com.pingan.gamecenter.util.YiZhangTongLoginHelper;
import com.pingan.gamecenter.view.LoginView;
import com.pingan.gamecenter.view.LoginViewListener;
import com.pingan.gamecenter.view.titlebar.TextTitleBar;
import com.pingan.jkframe.request.RequestManager;
import com.pingan.jkframe.request.RequestOwner;

/**
 * 登录
 * -----------------------------------------------------------------------
 */
public class LoginActivity extends BaseNativeActivity implements LoginViewListener {
    public static void startLogin(Activity activity) {
        // The cast selects the listener overload; null means no listener is registered.
        startLogin(activity, (ResultListener) null);
    }

    public static void startLogin(Activity activity, ResultListener listener) {
        // The listener is registered before the launch, so a result under code 1000 can reach it.
        registerResultListener(1000, listener);
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1000);
    }

    LoginView loginView;
    YiZhangTongLoginHelper loginUtil;
    String validateCookies = null;

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 1001 result with RESULT_OK propagates success and closes the screen;
        // BaseWebActivity treats 1000 and 1001 alike. Failures and other codes leave the screen
        // open.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                setResultCode(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initWindow();
        loginView = new LoginView(this, this);
        setContentView(loginView);
        setTitleBar(null, new TextTitleBar(this, StringResource.get(StringId.login)));
        PageStat.onPageStart("");
    }

    @Override
    protected void onDestroy() {
        PageStat.onPageEnd("");
        super.onDestroy();
    }

    @Override
    public void onRegisterRequested(LoginService.Type type) {
        // The requested type is ignored, and registration opens regardless.
        RegistrationActivity.startRegistration(this);
    }

    @Override
    public void onLogin(final LoginService.Type type, final String username, final String password, final String validateCode) {
        if (type == LoginService.Type.YI_ZHANG_TONG) {
            // The first YI_ZHANG_TONG attempt only constructs the helper, with a listener carrying
            // the username, validate code and password; later attempts call login on it directly
            // with the username and password.
            if (loginUtil == null) {
                loginUtil = new YiZhangTongLoginHelper(this, new YiZhangTongTokenListener(this, username, validateCode, password));
            } else {
                loginUtil.login(username, password);
            }
        } else {
            if (validateCookies == null) {
                // While validateCookies is null, each attempt loads cookies with a listener that
                // holds the credentials, instead of sending a login request.
                LoginServiceManager.INSTANCE.getLoginServcie(LoginService.Type.WAN_LI_TONG)
                        .loadValidateCookies(new WanLiTongCookieListener(this, username, password));
            } else {
                GameLoginRequest request = GameLoginRequest.wanlitong2(username, password, validateCode,
                        loginView.isValidateImageShown() ? loginView.getValidateImageCookies() : validateCookies);
                // The response is handled by WanLiTongLoginCallback, with this activity as the
                // request owner.
                RequestManager.INSTANCE.startRequest(new WanLiTongLoginCallback(this, this), request, RequestOwner.of(this));
            }
        }
    }
}
