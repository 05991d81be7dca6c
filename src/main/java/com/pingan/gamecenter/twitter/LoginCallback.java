/*
 * Gets the Twitter user once AccessTokenThread has loaded it, before the server login.
 */
package com.pingan.gamecenter.twitter;

import twitter4j.User;

public interface LoginCallback {
	void onCompleted(User user);
}
