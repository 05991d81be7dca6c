/*
 * Holds a name string for a user, exposed read-only through getName.
 */
package com.pingan.gamecenter.account;

public class UserProfile {
    private String name;

    public String getName() {
        return name;
    }
}
