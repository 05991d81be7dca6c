/*
 * Holds a game-center reply, with fields filled from outside the class.
 */
package com.pingan.gamecenter.request;

import com.pingan.gamecenter.data.GameUser;

/**
 * A game-center server reply: errorCode "0000" is success, message tells why not.
 */
public class GameResponse {
    private String errorCode;
    private String message;
    private GameUser user;
    /**
     * A double defaults to 0, so a reply without an amount reads as 0 rather than as absent.
     */
    private double amount;
    private String info;

    /**
     * The literal comes first, so a reply with no errorCode counts as a failure instead of
     * throwing.
     */
    public boolean isSuccess() {
        return "0000".equals(errorCode);
    }

    public String getMessage() {
        return message;
    }

    public GameUser getUser() {
        return user;
    }

    public double getAmount() {
        return amount;
    }

    public String getInfo() {
        return info;
    }
}
