/*
 * Fetches the OAuth request token off the UI thread into the shared static field, then posts
 * ShowAuthPageRunnable to the UI thread.
 */
package com.pingan.gamecenter.twitter;

import twitter4j.TwitterException;

class RequestTokenThread extends Thread{
	
	final TwitterLoginActivity activity;
	
	RequestTokenThread(TwitterLoginActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
    public void run() {
        try {
            // the OAuth flow redirects to this callback, which OAuthWebViewClient intercepts
            TwitterLoginActivity.requestToken = TwitterLoginActivity.twitter.getOAuthRequestToken("oauth://t4jsample");
        } catch (TwitterException e) {
            e.printStackTrace();
        }
        // Reached even after a failure; the runnable then decides from whatever requestToken
        // holds.
        activity.runOnUiThread(new ShowAuthPageRunnable(this));
    }
}
