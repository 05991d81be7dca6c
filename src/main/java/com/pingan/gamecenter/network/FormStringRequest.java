/*
 * Volley string request that lets NetworkManager supply its own headers and form parameters. A
 * null map falls back to StringRequest's defaults.
 */
package com.pingan.gamecenter.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class FormStringRequest extends StringRequest{

	final NetworkManager manager;
	
	final Map headers;
	
	final Map params;
	
	FormStringRequest(NetworkManager manager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map headers, Map params) {
		super(method, url, listener, errorListener);
		this.manager = manager;
		this.headers = headers;
		this.params = params;
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError{
		// The raw Map is returned as Map<String, String>, so callers must put only String keys and
		// values in it.
		return headers == null ? super.getHeaders() : headers;
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError{
		// For a POST, Volley form-encodes the map returned here as the request body.
		return params == null ? super.getParams(): params;
	}

}
