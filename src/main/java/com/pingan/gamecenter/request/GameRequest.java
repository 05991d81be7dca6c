/*
 * Ties a subclass's parameter map to a server address looked up by interface name in ApiConfig. It
 * declares GameResponse as the type the framework parses replies into. Subclasses fill params in
 * their constructors, and the framework reads them back through getParams.
 */
package com.pingan.gamecenter.request;

import com.pingan.jkframe.api.ApiConfig;
import com.pingan.jkframe.request.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to a game-center server interface named in the settings.
 */
public abstract class GameRequest extends Request<GameResponse> {
    private final String apiName;
    /**
     * Protected and mutable, so subclasses and static factories in this package put entries
     * directly. getParams returns this same map, not a copy.
     */
    protected final Map<String, String> params = new HashMap<>();

    protected GameRequest(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public String getUrl() {
        // The address is looked up on every call, so it follows the settings at send time rather
        // than at construction.
        return ApiConfig.get(apiName).getUrl();
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Class<GameResponse> getResponseClass() {
        return GameResponse.class;
    }
}
