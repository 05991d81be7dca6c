/*
 * Hands out a LoginService per sign-in type. Its one operation looks up the type's validate-cookie
 * address in the settings and requests it. It then passes the reply's "cookies" string to the
 * listener, or passes a failure message.
 */
package com.pingan.gamecenter.login;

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
                // WAN_LI_TONG selects the WanLiTong entry; any other value, including
                // YI_ZHANG_TONG, selects the YiZhangTong entry.
                String url = ApiConfig.get(type == Type.WAN_LI_TONG ? "WanLiTongValidateCookies" : "YiZhangTongValidateCookies").getUrl();
                JsonReplyListener replyListener = new JsonReplyListener(listener) {
                    @Override
                    protected void onReply(JSONObject reply) throws JSONException {
                        // getString throws when "cookies" is missing. JsonReplyListener catches
                        // that and calls onFailure, so the listener receives exactly one of
                        // onCookies or onFailure per reply.
                        listener.onCookies(reply.getString("cookies"));
                    }
                };
                // The same object serves as both the success and the error listener, so network
                // errors also end in onFailure. The request sends an empty form.
                NetworkManager.getInstance(ContextUtil.getContext()).requestString(url, null, new HashMap<String, String>(), replyListener, replyListener);
            }
        };
    }
}
