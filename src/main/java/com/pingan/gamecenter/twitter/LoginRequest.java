/*
 * A plain Volley string request for the login POST; it adds no headers or body of its own and only
 * keeps the activity reference.
 */
package com.pingan.gamecenter.twitter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class LoginRequest extends StringRequest{
	
	final TwitterLoginActivity activity;
	
	LoginRequest(TwitterLoginActivity activity,int method,
			String url,Response.Listener<String> listener,Response.ErrorListener errorListener){
		
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
}
