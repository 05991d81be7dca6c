package com.pingan.gamecenter.util;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pingan.gamecenter.network.NetworkManager;
import com.pingan.jkframe.api.ApiConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a user in to YiZhangTong and hands the token it gives to the listener. The helper starts
 * with a login of the listener's user and password.
 */
public class YiZhangTongLoginHelper {
    public interface TokenListener {
        String getUserName();

        String getPassword();

        void onToken(String token);

        void onFailure(String message);
    }

    private final Activity activity;
    private final TokenListener listener;

    public YiZhangTongLoginHelper(Activity activity, TokenListener listener) {
        this.activity = activity;
        this.listener = listener;
        login(listener.getPassword());
    }

    public void login(String password) {
        Map<String, String> form = new HashMap<>();
        form.put("userName", listener.getUserName());
        form.put("password", password);
        NetworkManager.getInstance(activity).requestString(ApiConfig.get("YiZhangTongLogin").getUrl(), null, form,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject reply = new JSONObject(response);
                            if ("0000".equals(reply.optString("errorCode"))) {
                                listener.onToken(reply.getString("token"));
                            } else {
                                listener.onFailure(reply.optString("message"));
                            }
                        } catch (JSONException e) {
                            listener.onFailure(e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onFailure(String.valueOf(error));
                    }
                });
    }
}
