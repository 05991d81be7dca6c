/*
 * Process-wide entry point to Volley: a lazily created singleton that owns one RequestQueue and an
 * ImageLoader backed by BitmapMemoryCache. requestString always sends a POST with form data
 * through FormStringRequest. requestJson uses GET or POST depending on whether a body is given.
 * Both put do-nothing listeners in place of null ones, so a caller passing null never hears about
 * the outcome.
 */
package com.pingan.gamecenter.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONObject;

public class NetworkManager {

	private static NetworkManager instance = null;
	
	private RequestQueue requestQueue;
	
	private ImageLoader imageLoader;
	
	private NetworkManager(Context context){
		// Only the context from the first getInstance call is used to build the queue.
		requestQueue = Volley.newRequestQueue(context);		
		imageLoader = new ImageLoader(requestQueue, BitmapMemoryCache.getInstance());
	}
	
	/** get NetworkManager instance */
	public static NetworkManager getInstance(Context context){
		// Later calls ignore their context argument and return the first instance.
		if(instance == null) instance = new NetworkManager(context);
		return instance;
	}
	
	public RequestQueue getRequestQueue(){
		return requestQueue;
	}
	
	/**
	 * load web image
	 * @param url image url
	 * @param imageListener see also {@link ImageLoader.ImageListener}
	 * */
	public void loadImage(String url, ImageLoader.ImageListener imageListener){
		// ImageLoader checks BitmapMemoryCache first and only queues a network fetch on a miss.
		imageLoader.get(url, imageListener);
	}
	
	public void requestString(String url, final Map<String, String> headers, final Map<String, String> params, Response.Listener<String> responseListener, Response.ErrorListener errorListener){

		// Null listeners are replaced with no-op ones, so the response or error is dropped.
		if(responseListener == null) responseListener = new StringResponseListener(this);
		if(errorListener == null) errorListener = new StringErrorListener(this);
		
		// Always a POST, even when params is null and the body is empty.
		FormStringRequest stringRequest = new FormStringRequest(this, Request.Method.POST, url, responseListener, errorListener, headers, params);
		
		requestQueue.add(stringRequest);
	}
	
	public void requestJson(String url, JSONObject jsonData, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener){

		if(responseListener == null) responseListener = new JsonResponseListener(this);
		if(errorListener == null) errorListener = new JsonErrorListener(this);
		
		// GET, or POST when there is JSON data to send
		JsonDataRequest jsonRequest = new JsonDataRequest(this, jsonData == null ? Request.Method.GET : Request.Method.POST, url, jsonData, responseListener, errorListener);
		
		// Passing null jsonData turns this into a GET; any JSON object turns it into a POST with
		// that object as the body.
		requestQueue.add(jsonRequest);
	}
}
