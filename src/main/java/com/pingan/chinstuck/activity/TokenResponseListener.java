/*
 * Volley listener that passes the Adjust token endpoint's string body to
 * MainActivity.saveAdjustToken, ignoring a null body.
 */
package com.pingan.chinstuck.activity;

import com.android.volley.Response;

class TokenResponseListener implements Response.Listener {

	final MainActivity activity;
	
	TokenResponseListener(MainActivity activity) {
		this.activity = activity;
	}
	
    public void handleTokenResponse(String tokenResponse) {
        if(tokenResponse != null) {
            activity.saveAdjustToken(tokenResponse);
        }
    }

	@Override
	public void onResponse(Object tokenResponse) {
		// The cast expects a string request, as fetchAdjustToken makes with requestString.
		handleTokenResponse((String)tokenResponse);
	}
}
