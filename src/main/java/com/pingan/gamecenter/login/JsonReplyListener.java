package com.pingan.gamecenter.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a sign-in service's JSON reply to onReply; an unreadable reply or a failed request goes to
 * the listener's onFailure.
 */
public abstract class JsonReplyListener implements Response.Listener<String>, Response.ErrorListener {
    private final LoginService.FailureListener listener;

    protected JsonReplyListener(LoginService.FailureListener listener) {
        this.listener = listener;
    }

    protected abstract void onReply(JSONObject reply) throws JSONException;

    @Override
    public void onResponse(String response) {
        try {
            onReply(new JSONObject(response));
        } catch (JSONException e) {
            listener.onFailure(e.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onFailure(String.valueOf(error));
    }
}
