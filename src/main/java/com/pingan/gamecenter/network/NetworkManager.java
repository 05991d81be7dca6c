package com.pingan.gamecenter.network;

import android.content.Context;

import com.android.volley.a.aa;
import com.android.volley.a.u;
import com.android.volley.m;
import com.android.volley.p;
import com.android.volley.q;

import java.util.Map;

import org.json.JSONObject;

public class NetworkManager {

	private static NetworkManager instance = null;
	
	private m requestQueue;
	
	private com.android.volley.a.m imageLoader;
	
	private NetworkManager(Context context){
		requestQueue = aa.a(context);		
		imageLoader = new com.android.volley.a.m(requestQueue, BitmapMemoryCache.getInstance());
	}
	
	/** get NetworkManager instance */
	public static NetworkManager getInstance(Context context){
		if(instance == null) instance = new NetworkManager(context);
		return instance;
	}
	
	/**
	 * load web image
	 * @param url image url
	 * @param imageListener see also {@link u}
	 * */
	public void loadImage(String url, u imageListener){
		imageLoader.a(url, imageListener);
	}
	
	public void requestString(String url, final Map<String, String> params, final Map<String, String> headers, q<String> responseListener, p errorListener){

		if(responseListener == null) responseListener = new StringResponseListener(this);
		if(errorListener == null) errorListener = new StringErrorListener(this);
		
		// method 1: POST
		FormStringRequest stringRequest = new FormStringRequest(this, 1, url, responseListener, errorListener, params, headers);
		
		requestQueue.a(stringRequest);
	}
	
	public void requestJson(String url, JSONObject jsonData, q<JSONObject> responseListener, p errorListener){

		if(responseListener == null) responseListener = new JsonResponseListener(this);
		if(errorListener == null) errorListener = new JsonErrorListener(this);
		
		// method 0: GET
		JsonDataRequest jsonRequest = new JsonDataRequest(this, 0, url, jsonData, responseListener, errorListener);
		
		requestQueue.a(jsonRequest);
	}
}
