/*
 * Handles a failed request to the login server by showing the facebook_cancel toast; the error is
 * discarded and no login broadcast is sent.
 */
package com.pingan.gamecenter.facebook;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.pingan.gamecenter.StringRes;

final class LoginErrorListener implements Response.ErrorListener {
    final Context context;

    LoginErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(context, StringRes.facebook_cancel, Toast.LENGTH_SHORT).show();
    }
}
