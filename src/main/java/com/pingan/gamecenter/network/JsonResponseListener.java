package com.pingan.gamecenter.network;

import com.android.volley.q;

import org.json.JSONObject;

class JsonResponseListener implements q<JSONObject>{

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
