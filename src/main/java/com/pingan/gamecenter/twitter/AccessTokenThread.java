/*
 * Trades the shared request token and the activity's verifier for an access token off the UI
 * thread, loads that user, hands it to the static login callback, then starts the server login
 * POST.
 */
package com.pingan.gamecenter.twitter;

import android.util.Log;

import com.android.volley.VolleyError;

import twitter4j.auth.AccessToken;

class AccessTokenThread extends Thread{
	
	final TwitterLoginActivity activity;
	AccessTokenThread(TwitterLoginActivity a){
		super();
		activity = a;
	}
	@Override
	public void run() {
		try {
			AccessToken token = TwitterLoginActivity.twitter.getOAuthAccessToken(TwitterLoginActivity.requestToken,activity.oauthVerifier);
			TwitterLoginActivity.user = TwitterLoginActivity.twitter.showUser(token.getUserId());
			// Runs on this worker thread, before the POST; an unset callback throws here and ends
			// in the catch.
			TwitterLoginActivity.loginCallback.onCompleted(TwitterLoginActivity.user);
			activity.submitLogin(token);
		} catch (Exception e) {
			// Any exception is logged, and the activity closes as when the login POST fails.
			Log.e("Twitter Login Error", "> " + e.getMessage());
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new LoginErrorListener(activity).onErrorResponse(new VolleyError(e));
				}
			});
		}
	}
}
