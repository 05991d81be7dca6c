/*
 * Volley listener that passes the footbar config JSON, as a string, to
 * MainActivity.saveFootBarConfig; a null response is ignored.
 */
package com.pingan.chinstuck.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ConfigResponseListener implements Response.Listener {

	final MainActivity activity;
	
	ConfigResponseListener(MainActivity activity) {
		this.activity = activity;
	}
	
    public void handleResponse(JSONObject response) {
        if(response != null) {
        	activity.saveFootBarConfig(response.toString());
        }
    }

	@Override
	public void onResponse(Object response) {
		// The cast expects a JSON request, as fetchFootBarConfig makes.
		handleResponse((JSONObject)response);
	}
}
