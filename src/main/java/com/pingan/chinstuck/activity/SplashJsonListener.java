/*
 * Receives a Volley JSON response and stores its text in the splash activity's configJson, ready
 * for the later jump to MainActivity.
 */
package com.pingan.chinstuck.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class SplashJsonListener implements Response.Listener {
	final SplashActivity activity;
	SplashJsonListener(SplashActivity activity){
		this.activity = activity;
	}
	public void handleResponse(JSONObject json){
		if (json != null) {
			activity.configJson = json.toString();
		} 
	}
	@Override
	public void onResponse(Object response) {
		 this.handleResponse((JSONObject)response);
	}

}
