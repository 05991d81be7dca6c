/*
 * Shared failure handler for the login POST and for AccessTokenThread errors: it shows a short
 * facebook_cancel toast and finishes the activity, ignoring the error's detail.
 */
package com.pingan.gamecenter.twitter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pingan.gamecenter.StringRes;

class LoginErrorListener implements Response.ErrorListener{

	final TwitterLoginActivity activity;
	LoginErrorListener(TwitterLoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		Toast.makeText(activity, StringRes.facebook_cancel, Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
