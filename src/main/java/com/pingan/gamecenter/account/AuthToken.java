/*
 * Holds one token string and exposes it read-only through getToken.
 */
package com.pingan.gamecenter.account;

public class AuthToken {
    private String token;

    public String getToken() {
        return token;
    }
}
