/*
 * On the UI thread, opens the request token's authentication URL in the activity's web view, or,
 * if the token or URL is missing, shows the facebook_cancel toast and finishes the activity; the
 * loading indicator is cleared on each path.
 */
package com.pingan.gamecenter.twitter;

import android.widget.Toast;

import com.pingan.gamecenter.StringRes;

class ShowAuthPageRunnable implements Runnable{
	
	final RequestTokenThread requestThread;
	ShowAuthPageRunnable(RequestTokenThread requestThread) {
		super();
		this.requestThread = requestThread;
	}

	@Override
	public void run() {
		if (TwitterLoginActivity.requestToken != null) {
			if (TwitterLoginActivity.requestToken.getAuthenticationURL() != null) {
				requestThread.activity.gameHallView.setLoading(false);
				// The page shown here later redirects to the callback URL that OAuthWebViewClient
				// catches.
				requestThread.activity.gameHallView.openUrl(TwitterLoginActivity.requestToken.getAuthenticationURL());
			} else {
				Toast.makeText(requestThread.activity, StringRes.facebook_cancel, Toast.LENGTH_SHORT).show();
				requestThread.activity.gameHallView.setLoading(false);
				requestThread.activity.finish();
			}
		} else {
			Toast.makeText(requestThread.activity, StringRes.facebook_cancel, Toast.LENGTH_SHORT).show();
			requestThread.activity.gameHallView.setLoading(false);
			requestThread.activity.finish();
		}
	}
}
