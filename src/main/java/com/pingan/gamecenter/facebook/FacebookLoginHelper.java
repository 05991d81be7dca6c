/*
 * Chains the server side of a Facebook login after the SDK login succeeds. login posts to the
 * given url, and LoginResponseListener calls fetchUserInfo when the server answers errorCode
 * "0000". UserInfoCallback then builds the payload and calls sendLoginBroadcast, which hands the
 * JSON to receivers inside this app. A network error or a non-success reply ends the chain with a
 * toast and no broadcast.
 */
package com.pingan.gamecenter.facebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginResult;
import com.pingan.gamecenter.network.NetworkManager;

public class FacebookLoginHelper {
    public static void login(LoginResult loginResult, String url, Context context) {
        Response.Listener<String> listener = new LoginResponseListener(loginResult, context);
        Response.ErrorListener errorListener = new LoginErrorListener(context);

        // No headers or params are sent, and requestString always uses POST; the reply is read as
        // JSON with errorCode and seqNo.
        NetworkManager.getInstance(context).requestString(url, null, null, listener, errorListener);
    }

    /**
     * Facebook登录成功后获取用户信息后发送登陆广播
     *
     * @param loginResponseJson Facebook登录结果
     */
    static void sendLoginBroadcast(String loginResponseJson, Context context) {
        Intent intent = new Intent();
        // The package name is joined to "facebookOrTwitterLogin" with no separator, so a receiver
        // must register exactly that concatenated string.
        intent.setAction(context.getPackageName() + "facebookOrTwitterLogin");
        // setPackage limits delivery to components of this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("function", "trdLogin");
        intent.putExtra("returnToJson", loginResponseJson);
        context.sendBroadcast(intent);
    }

    /**
     * 获取用户信息
     */
    static void fetchUserInfo(LoginResult loginResult, String seqNo, Context context) {
        GraphRequest.Callback callback = new UserInfoCallback(seqNo, context);

        // The Graph path is the user id from this login result, while the token is the SDK's
        // current global access token.
        String graphPath = loginResult.getAccessToken().getUserId();
        Bundle bundle = new Bundle();
        // Only these four fields are requested; UserInfoCallback reads picture.data.url from the
        // reply.
        bundle.putString("fields", "name,email,gender,picture");

        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                graphPath,
                bundle,
                HttpMethod.GET,
                callback
        );
        request.executeAsync();
    }
}
