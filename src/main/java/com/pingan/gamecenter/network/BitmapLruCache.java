/*
 * Limits a bitmap cache by memory rather than by entry count. sizeOf reports each bitmap's byte
 * count, so maxSize is a byte budget. The owner field links the cache back to its
 * BitmapMemoryCache.
 */
package com.pingan.gamecenter.network;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by key, sized by their bytes.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
	final BitmapMemoryCache owner;

	BitmapLruCache(BitmapMemoryCache owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// For example, a 100×100 ARGB_8888 bitmap counts 40,000 toward maxSize.
		return bitmap.getByteCount();
	}
}
