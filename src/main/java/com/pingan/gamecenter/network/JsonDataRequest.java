/*
 * JSON object request used by NetworkManager.requestJson. It only keeps a reference to the
 * manager; body encoding and response parsing stay with JsonObjectRequest.
 */
package com.pingan.gamecenter.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

class JsonDataRequest extends JsonObjectRequest {
	
	final NetworkManager manager;
	
	JsonDataRequest(NetworkManager manager, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		this.manager = manager;
	}

}
