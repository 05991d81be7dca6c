/*
 * Moves from the splash screen to MainActivity, passing the stored config JSON as the "listJson"
 * extra.
 */
package com.pingan.chinstuck.activity;

import android.content.Intent;

class SplashJumpRunnable implements Runnable{
	final SplashActivity activity;
	SplashJumpRunnable(SplashActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		// configJson is read when run executes, so a response arriving after that point is never
		// forwarded.
		intent.putExtra("listJson", activity.configJson);
		activity.startActivity(intent);
		activity.finish();
	}
}
