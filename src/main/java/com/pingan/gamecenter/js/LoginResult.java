package com.pingan.gamecenter.js;

import com.pingan.gamecenter.data.GameUser;

/**
 * The page's view of a login: success with the user, or failure.
 */
public class LoginResult {
    private final boolean success;
    private final GameUser user;

    private LoginResult(boolean success, GameUser user) {
        this.success = success;
        this.user = user;
    }

    public static LoginResult success(GameUser user) {
        return new LoginResult(true, user);
    }

    public static LoginResult failure() {
        return new LoginResult(false, null);
    }
}
