package com.pingan.gamecenter.login;

/**
 * A sign-in service the game center logs in through.
 */
public interface LoginService {
    enum Type {
        YI_ZHANG_TONG, WAN_LI_TONG
    }

    interface FailureListener {
        void onFailure(String message);
    }

    interface CookieListener extends FailureListener {
        void onCookies(String cookies);
    }

    /** Fetches the cookies of the service's validate-code session. */
    void loadValidateCookies(CookieListener listener);
}
