/*
 * Sends a request's parameters through NetworkManager and gives the callback the reply, read by
 * Gson into the request's response class. Replies and errors are dropped once the owner screen is
 * gone.
 */
package com.pingan.jkframe.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.pingan.gamecenter.network.NetworkManager;
import com.pingan.jkframe.json.GsonFactory;

public enum RequestManager {
    INSTANCE;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void startRequest(final RequestCallback callback, final Request request, final RequestOwner owner) {
        NetworkManager.getInstance(owner.getActivity()).requestString(request.getUrl(), null, request.getParams(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String reply) {
                        // An owner that is finishing, destroyed or collected gets no callback at
                        // all, neither success nor failure.
                        if (!owner.isAlive()) return;
                        Object response;
                        try {
                            response = new GsonFactory().create().fromJson(reply, request.getResponseClass());
                        } catch (JsonParseException e) {
                            callback.onFailure(e.getMessage());
                            return;
                        }
                        // Gson gives null for an empty reply, which is reported as a failure
                        // instead of being passed on.
                        if (response == null) {
                            callback.onFailure("empty reply");
                        } else {
                            callback.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error's string form becomes the failure message.
                        if (owner.isAlive()) callback.onFailure(String.valueOf(error));
                    }
                });
    }
}
