/*
 * Pairs a user profile with an auth token, both exposed read-only through getters.
 */
package com.pingan.gamecenter.account;

public class Session {
    private UserProfile profile;
    private AuthToken token;

    public UserProfile getProfile() {
        return profile;
    }

    public AuthToken getAuthToken() {
        return token;
    }
}
