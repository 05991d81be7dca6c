package com.pingan.gamecenter.network;

import com.android.volley.a.w;
import com.android.volley.p;
import com.android.volley.q;

import org.json.JSONObject;

class JsonDataRequest extends w {
	
	final NetworkManager manager;
	
	JsonDataRequest(NetworkManager manager, int method, String url, JSONObject jsonRequest, q<JSONObject> listener, p errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		this.manager = manager;
	}

}
