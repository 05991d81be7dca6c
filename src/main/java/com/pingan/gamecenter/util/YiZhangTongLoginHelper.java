package com.pingan.gamecenter.util;

import android.app.Activity;

import com.pingan.gamecenter.login.JsonReplyListener;
import com.pingan.gamecenter.login.LoginService;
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
    /**
     * The caller supplies the credentials and receives exactly one of onToken or onFailure for
     * each login call.
     */
    public interface TokenListener extends LoginService.FailureListener {
        String getUserName();

        String getPassword();

        void onToken(String token);
    }

    private final Activity activity;
    private final TokenListener listener;

    public YiZhangTongLoginHelper(Activity activity, TokenListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The fields are set before this call because login reads both. Building the helper
        // therefore sends a request at once.
        login(listener.getUserName(), listener.getPassword());
    }

    public void login(String userName, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("userName", userName);
        form.put("password", password);
        // Through JsonReplyListener, network errors and unparsable replies reach
        // listener.onFailure as well.
        JsonReplyListener replyListener = new JsonReplyListener(listener) {
            @Override
            protected void onReply(JSONObject reply) throws JSONException {
                // optString returns "" when errorCode is missing, which counts as a failure.
                if ("0000".equals(reply.optString("errorCode"))) {
                    // A success reply without "token" throws here. JsonReplyListener catches that,
                    // so the listener gets onFailure with the JSON message.
                    listener.onToken(reply.getString("token"));
                } else {
                    listener.onFailure(reply.optString("message"));
                }
            }
        };
        // The activity serves as the context for NetworkManager, and the form carries the name and
        // password as given.
        NetworkManager.getInstance(activity).requestString(ApiConfig.get("YiZhangTongLogin").getUrl(), null, form, replyListener, replyListener);
    }
}
