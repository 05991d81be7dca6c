/*
 * In-memory bitmap cache for Volley's ImageLoader, used by NetworkManager. It is a lazily created
 * singleton backed by a BitmapLruCache whose limit is one eighth of the VM's maximum heap.
 */
package com.pingan.gamecenter.network;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class BitmapMemoryCache implements ImageLoader.ImageCache{

	private static BitmapMemoryCache instance;
	
	/**
	 * maxMemory is in bytes, so a 256 MB heap gives 33554432.
	 */
	private final int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
	
	/**
	 * Field initialisers run in textual order, so maxSize is already set when this line passes it
	 * on.
	 */
	private LruCache<String, Bitmap> cache = new BitmapLruCache(this, maxSize);
	
	private BitmapMemoryCache(){
		
	}
	
	/** get BitmapMemoryCache instance */
	public static final BitmapMemoryCache getInstance(){
		// Created on the first call; later calls return the same instance.
		if(instance == null) instance = new BitmapMemoryCache();		
		return instance;
	}
	
	@Override
	public Bitmap getBitmap(String key) {
		return cache.get(key);
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}
	
}
