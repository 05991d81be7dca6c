/*
 * Default success listener for requestJson when the caller passes none. onResponse forwards to
 * onJsonResponse, which is empty here and can be overridden.
 */
package com.pingan.gamecenter.network;

import com.android.volley.Response;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<JSONObject>{

	final NetworkManager manager;
	
	JsonResponseListener(NetworkManager manager){
		this.manager = manager;
	}
	
	public void onJsonResponse(JSONObject response){}
	
	@Override
	public void onResponse(JSONObject response) {
		onJsonResponse(response);
	}

}
