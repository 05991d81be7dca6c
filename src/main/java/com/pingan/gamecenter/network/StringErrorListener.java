/*
 * Default error listener that requestString uses when the caller passes none; every error is
 * ignored.
 */
package com.pingan.gamecenter.network;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class StringErrorListener implements Response.ErrorListener{

	final NetworkManager manager;
	
	StringErrorListener(NetworkManager manager){
		this.manager = manager;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
