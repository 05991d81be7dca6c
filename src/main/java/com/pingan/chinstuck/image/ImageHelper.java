/*
 * Loads an image from a url into an ImageView through the shared NetworkManager. icon_loading is
 * shown while the image loads and again if the load fails.
 */
package com.pingan.chinstuck.image;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.pingan.chinstuck.R;
import com.pingan.gamecenter.network.NetworkManager;

public class ImageHelper {
  public static void loadImage(Context context, ImageView imageView, String url){
    ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView, R.drawable.icon_loading, R.drawable.icon_loading);
    NetworkManager.getInstance(context).loadImage(url,imageListener);
  }
}
