package com.pingan.gamecenter.login;

/**
 * A sign-in service the game center logs in through.
 */
public interface LoginService {
    enum Type {
        YI_ZHANG_TONG, WAN_LI_TONG
    }

    interface CookieListener {
        void onCookies(String cookies);

        void onFailure(String message);
    }

    /** Fetches the cookies of the service's validate-code session. */
    void loadValidateCookies(CookieListener listener);
}
