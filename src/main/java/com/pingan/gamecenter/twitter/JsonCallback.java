/*
 * Receives the JSON string that UserFieldExtractor builds from chosen user fields.
 */
package com.pingan.gamecenter.twitter;

public interface JsonCallback {
	void onCompleted(String json);
}
