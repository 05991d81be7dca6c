package com.pingan.gamecenter.network;

import com.android.volley.q;

class StringResponseListener implements q<String>{
	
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
