/*
 * Provides a process-wide string store over the private "maData" preferences file, with one editor
 * created up front and reused for every write.
 */
package com.pingan.chinstuck.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private static SharedPrefsStore instance;
	private SharedPrefsStore(Context context) {
		preferences = context.getSharedPreferences("maData",
				Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/**
	 * The first context passed builds the instance, and contexts given in later calls are ignored.
	 */
	public static SharedPrefsStore getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPrefsStore(context);
		}
		return instance;
	}

	public String getString(String key) {
		// A missing key reads as an empty string, not null.
		return preferences.getString(key, "");
	}

	public boolean putString(String key, String value) {
		editor.putString(key, value);
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
}
