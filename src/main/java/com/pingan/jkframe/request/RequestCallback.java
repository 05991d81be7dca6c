/*
 * Receives a request's parsed reply or a failure message.
 */
package com.pingan.jkframe.request;

public interface RequestCallback<T> {
    void onSuccess(T response);

    void onFailure(String message);
}
