/*
 * Fills the shared parameter map with the token, channel and session id. The second constructor
 * adds an exchange code.
 */
package com.pingan.gamecenter.request;

/**
 * Asks the exchange information, or with a code, exchanges it.
 */
public class GameExchangeInfoRequest extends GameRequest {
    public GameExchangeInfoRequest(String token, String channel, String sessionId) {
        super("GameExchangeInfoRequest");
        params.put("token", token);
        // A null channel or session id is sent as an empty string, but the token is put in as
        // given.
        params.put("channel", channel == null ? "" : channel);
        params.put("sessionId", sessionId == null ? "" : sessionId);
    }

    public GameExchangeInfoRequest(String token, String channel, String sessionId, String code) {
        this(token, channel, sessionId);
        // Chaining to the three-argument form keeps the base parameters identical between the
        // query and the exchange.
        params.put("code", code);
    }
}
