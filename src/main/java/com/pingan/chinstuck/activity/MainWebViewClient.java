/*
 * Web view client that keeps MainActivity's loading flag, error screen and footbar in step with
 * page loads. When a page finishes, its url decides the footbar. A url with the marker shows the
 * tab panel, raises pageDepth and checks the matching tab. Any other url shows footBarLayout,
 * syncs the forward button and resets pageDepth to 0. A disabled footbar hides both.
 */
package com.pingan.chinstuck.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MainWebViewClient extends WebViewClient {

	final MainActivity activity;
	
	public MainWebViewClient(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.webView.setLoading(false);
		activity.webView.sendEvent("PAG_EVENT_onPageFinished");
		if (url != null) {
			// lastUrl is what the reload button loads after an error.
			activity.lastUrl = url;
			if (!activity.footBarDisabled) {
				if (url.contains(activity.footBarMarker)) {
					activity.panel.setVisibility(View.VISIBLE);
					activity.footBarLayout.setVisibility(View.GONE);
					activity.lastFootBarUrl = url;
					// A depth of 1 or more makes MainActivity's back press ask to exit instead of
					// navigating back.
					activity.pageDepth++;
					activity.footBarShown = false;
					
					// For example, a url with showFootBar=1&showFootBarIndex=2 checks each tab
					// whose default url also has showFootBarIndex=2 and unchecks the rest. Tabs
					// with no default url keep their state, and if no tab matches, currentTabIndex
					// keeps its old value.
					String footBarIndex = Uri.parse(url).getQueryParameter("showFootBarIndex");
					if (footBarIndex != null && activity.footBarConfig != null) {
						for (int i = 0; i < activity.footBarConfig.getFootBarInfoList().size(); i++) {
							String itemUrl = activity.footBarConfig.getItemDefaultUrl(i);
							if (itemUrl != null) {
								if (footBarIndex.equals(Uri.parse(itemUrl).getQueryParameter("showFootBarIndex"))) {
									activity.updateFootBarItem(i, true);
									activity.currentTabIndex = i;
								} else {
									activity.updateFootBarItem(i, false);
								}
							}
						}
					}
				} else {
					activity.panel.setVisibility(View.GONE);
					activity.footBarLayout.setVisibility(View.VISIBLE);
					// The forward button follows whether the web history has a forward entry.
					if (activity.webView.canNavigateForward()) {
						activity.forwardButton.setEnabled(true);
					} else {
						activity.forwardButton.setEnabled(false);
					}
					activity.pageDepth = 0;
					activity.footBarShown = true;
				}
			} else {
				activity.panel.setVisibility(View.GONE);
				activity.footBarLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.webView.setLoading(true);
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// A load error clears the loading flag and swaps the web view for the reload screen.
		activity.webView.setLoading(false);
		activity.reloadLayout.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
	}
}
