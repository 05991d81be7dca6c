/*
 * Reads the login server's reply and carries on with the Facebook login only on success. errorCode
 * "0000" calls FacebookLoginHelper.fetchUserInfo with the returned seqNo; any other result shows
 * the facebook_cancel toast.
 */
package com.pingan.gamecenter.facebook;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.facebook.login.LoginResult;
import com.pingan.gamecenter.StringRes;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener implements Response.Listener<String> {

    final LoginResult loginResult;

    final Context context;

    LoginResponseListener(LoginResult loginResult, Context context) {
        this.loginResult = loginResult;
        this.context = context;
    }

    public void handleLoginResponse(String response) {
        String errorCode = null;
        String seqNo = null;

        try {
            // Bad JSON or a missing errorCode leaves errorCode null, which takes the toast branch.
            // If errorCode is read but seqNo is missing, seqNo stays null and a "0000" reply still
            // goes on.
            JSONObject result = new JSONObject(response);
            errorCode = result.getString("errorCode");
            seqNo = result.getString("seqNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The constant comes first, so a null errorCode compares false instead of throwing.
        if ("0000".equals(errorCode)) {
            FacebookLoginHelper.fetchUserInfo(loginResult, seqNo, context);
        } else {
            Toast.makeText(context, StringRes.facebook_cancel, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(String response) {
        handleLoginResponse(response);
    }

}
