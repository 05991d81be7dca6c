/*
 * Reads the login server's JSON reply into the activity's errorCode and seqNo fields, then either
 * continues to completeLogin on a new thread or shows the facebook_cancel toast and closes.
 */
package com.pingan.gamecenter.twitter;

import android.widget.Toast;

import com.android.volley.Response;
import com.pingan.gamecenter.StringRes;

import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.auth.AccessToken;

class LoginResponseListener implements Response.Listener<String>{
	
	final TwitterLoginActivity activity;
	final AccessToken token;
	
	LoginResponseListener(TwitterLoginActivity activity,AccessToken token) {
		super();
		this.activity = activity;
		this.token = token;
	}

	void handleResponse(String response){
		try {
			JSONObject object = new JSONObject(response);
			activity.errorCode = object.getString("errorCode");
			activity.seqNo = object.getString("seqNo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only "0000" continues; if parsing threw, a fresh activity's errorCode is still null and
		// lands in the else branch.
		if ("0000".equals(activity.errorCode)) {
			new Thread(new CompleteLoginRunnable(this)).start();
		} else {
			Toast.makeText(activity, StringRes.facebook_cancel, Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

}
