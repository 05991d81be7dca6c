/*
 * Builds the game-center login call through static factories. Each factory sets a "type" parameter
 * in the private constructor, then adds the fields that type needs. The type is "wanlitong" for a
 * name, password, validate code and cookies; "yizhangtong" for a service token; or "register" for
 * a name and password.
 */
package com.pingan.gamecenter.request;

/**
 * The game-center login behind the two sign-in services.
 */
public class GameLoginRequest extends GameRequest {
    private GameLoginRequest(String type) {
        super("GameLoginRequest");
        // Every variant carries "type", which is how the one interface tells the login kinds
        // apart.
        params.put("type", type);
    }

    public static GameLoginRequest wanlitong2(String userName, String password, String validateCode, String cookies) {
        GameLoginRequest request = new GameLoginRequest("wanlitong");
        request.params.put("userName", userName);
        request.params.put("password", password);
        // Only the validate code and cookies default to "" when null; the user name and password
        // are put in as given.
        request.params.put("validateCode", validateCode == null ? "" : validateCode);
        request.params.put("cookies", cookies == null ? "" : cookies);
        return request;
    }

    /**
     * Takes only the token that YiZhangTong sign-in returned.
     */
    public static GameLoginRequest yizhangtong(String token) {
        GameLoginRequest request = new GameLoginRequest("yizhangtong");
        request.params.put("token", token);
        return request;
    }

    public static GameLoginRequest register(String userName, String password) {
        GameLoginRequest request = new GameLoginRequest("register");
        request.params.put("userName", userName);
        request.params.put("password", password);
        return request;
    }
}
