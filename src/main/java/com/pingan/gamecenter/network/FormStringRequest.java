package com.pingan.gamecenter.network;

import com.android.volley.a.z;
import com.android.volley.p;
import com.android.volley.q;

import java.util.Map;

class FormStringRequest extends z{

	final NetworkManager manager;
	
	final Map params;
	
	final Map headers;
	
	FormStringRequest(NetworkManager manager, int method, String url, q<String> listener, p errorListener, Map params, Map headers) {
		super(method, url, listener, errorListener);
		this.manager = manager;
		this.params = params;
		this.headers = headers;
	}
	
	@Override
	public Map<String, String> g(){
		return params == null ? super.g() : params;
	}
	
	@Override
	protected Map<String, String> l(){
		return headers == null ? super.l(): headers;
	}

}
