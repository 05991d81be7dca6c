package com.pingan.gamecenter.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class FormStringRequest extends StringRequest{

	final NetworkManager manager;
	
	final Map params;
	
	final Map headers;
	
	FormStringRequest(NetworkManager manager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map params, Map headers) {
		super(method, url, listener, errorListener);
		this.manager = manager;
		this.params = params;
		this.headers = headers;
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError{
		return params == null ? super.getHeaders() : params;
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError{
		return headers == null ? super.getParams(): headers;
	}

}
