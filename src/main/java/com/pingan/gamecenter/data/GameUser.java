package com.pingan.gamecenter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in player, as the page and the game-center server describe it.
 */
public class GameUser implements Serializable {
    private String userId;
    private String userName;
    private String token;
    private List<String> icons;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public List<String> getIcons() {
        if (icons == null) icons = new ArrayList<>();
        return icons;
    }
}
