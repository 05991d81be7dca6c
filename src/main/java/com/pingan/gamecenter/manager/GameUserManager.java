/*
 * Keeps one signed-in user in memory and mirrors every change to private preferences as JSON under
 * the key "user". All public methods lock the singleton. init must run first, because save writes
 * through the preferences it sets and the user is loaded there. Each change is committed at once,
 * so the stored copy matches memory when a method returns.
 */
package com.pingan.gamecenter.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pingan.gamecenter.data.GameUser;
import com.pingan.jkframe.json.GsonFactory;

/**
 * The signed-in player, kept in the app's private preferences across starts.
 */
public enum GameUserManager {
    INSTANCE;

    private final Gson gson = new GsonFactory().create();
    private SharedPreferences preferences;
    private GameUser user;

    public synchronized void init(Context context) {
        preferences = context.getSharedPreferences("game_user", Context.MODE_PRIVATE);
        // With no stored entry getString returns null, and Gson gives null for null input, so a
        // first start has no user.
        user = gson.fromJson(preferences.getString("user", null), GameUser.class);
    }

    public synchronized GameUser getUser() {
        return user;
    }

    /**
     * Replaces any earlier user outright and persists the new one before returning.
     */
    public synchronized void login(GameUser gameUser) {
        user = gameUser;
        save();
    }

    public synchronized void logout() {
        user = null;
        save();
    }

    /**
     * Without a signed-in user this is a no-op and nothing is written.
     */
    public synchronized void clearUserIcon() {
        if (user != null) {
            user.getIcons().clear();
            save();
        }
    }

    public synchronized void setUserIcon(String icon) {
        if (user != null) {
            // Clearing first leaves the list holding exactly the one new icon.
            user.getIcons().clear();
            user.getIcons().add(icon);
            save();
        }
    }

    private void save() {
        // Writing null for the value removes the key, so after logout the next init reads no user.
        // commit writes synchronously on the calling thread.
        preferences.edit().putString("user", user == null ? null : gson.toJson(user)).commit();
    }
}
