/*
 * Wraps a call to completeLogin with the listener's access token, so a new thread can run it after
 * a successful server reply.
 */
package com.pingan.gamecenter.twitter;

class CompleteLoginRunnable implements Runnable{
	
	final LoginResponseListener responseListener;
	CompleteLoginRunnable(LoginResponseListener responseListener) {
		super();
		this.responseListener = responseListener;
	}
	
	@Override
	public void run() {
		responseListener.activity.completeLogin(responseListener.token);
	}
}
