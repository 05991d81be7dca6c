package com.pingan.gamecenter.network;

import com.android.volley.VolleyError;
import com.android.volley.p;

class StringErrorListener implements p{

	final NetworkManager manager;
	
	StringErrorListener(NetworkManager manager){
		this.manager = manager;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
