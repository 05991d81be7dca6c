/*
 * Default success listener for requestString when the caller passes none. onResponse forwards to
 * onStringResponse, which is empty here and can be overridden.
 */
package com.pingan.gamecenter.network;

import com.android.volley.Response;

class StringResponseListener implements Response.Listener<String>{
	
	final NetworkManager manager;
	
	StringResponseListener(NetworkManager manager){
		this.manager = manager;
	}

	public void onStringResponse(String response){}
	
	@Override
	public void onResponse(String response) {
		onStringResponse(response);
	}

}
