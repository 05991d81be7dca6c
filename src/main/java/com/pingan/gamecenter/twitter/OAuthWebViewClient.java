/*
 * Drives the activity's loading indicator from page start and finish, and watches navigations for
 * the OAuth callback URL, handing it to the activity instead of loading it.
 */
package com.pingan.gamecenter.twitter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.jkframe.util.Logger;

public class OAuthWebViewClient extends WebViewClient{
	
	final TwitterLoginActivity activity;

	public OAuthWebViewClient(TwitterLoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.gameHallView.setLoading(false);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.gameHallView.setLoading(true);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		Logger.debug("shouldOverrideUrlLoading:" + url);

		if (url == null) {
			return false;
		}

		Uri uri = Uri.parse(url);

		if ("oauth".equals(uri.getScheme()) && "t4jsample".equals(uri.getAuthority())) {
			activity.handleOAuthRedirect(uri);
			return true;
		}
		return false;
	}
}
