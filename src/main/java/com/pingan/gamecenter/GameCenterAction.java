package com.pingan.gamecenter;

/**
 * Broadcast actions of the game center itself.
 */
public final class GameCenterAction {
    /** Sent by exit: closes the game center's screens. */
    public static final String UPDATE = "com.pingan.gamecenter.action.UPDATE";
}
