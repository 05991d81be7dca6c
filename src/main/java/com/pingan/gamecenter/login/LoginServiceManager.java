package com.pingan.gamecenter.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pingan.gamecenter.network.NetworkManager;
import com.pingan.jkframe.api.ApiConfig;
import com.pingan.jkframe.util.ContextUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public enum LoginServiceManager {
    INSTANCE;

    public LoginService getLoginServcie(final LoginService.Type type) {
        return new LoginService() {
            @Override
            public void loadValidateCookies(final CookieListener listener) {
                String url = ApiConfig.get(type == Type.WAN_LI_TONG ? "WanLiTongValidateCookies" : "YiZhangTongValidateCookies").getUrl();
                NetworkManager.getInstance(ContextUtil.getContext()).requestString(url, null, new HashMap<String, String>(),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    listener.onCookies(new JSONObject(response).getString("cookies"));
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
        };
    }
}
