/*
 * Sends an asynchronous Facebook Graph API request for a caller that gives the path, parameters
 * and method as strings. The params string is parsed as a flat JSON object, and each value is
 * copied into a Bundle as a string. The method name is matched case-insensitively to an
 * HttpMethod, and the request is sent with the current access token. Results arrive only through
 * the given callback.
 */
package com.pingan.gamecenter.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookGraphHelper {
    public static void requestGraph(String graphPath, String params, String graphMethod, GraphRequest.Callback callback) {
        try {
            Bundle facebookParams = new Bundle();
            // If params is not valid JSON, this throws and control jumps to the catch, so no
            // request is sent and the callback is never called.
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Android's getString coerces non-string values, so {"limit":5} puts "5" into the
                // Bundle.
                String value = jsonObject.getString(key);
                facebookParams.putString(key, value);
            }

            // Stays GET when graphMethod is null or any other name such as "PUT"; "post" and
            // "Post" both become POST.
            HttpMethod facebookMethod = HttpMethod.GET;
            if (graphMethod != null) {
                if (graphMethod.toUpperCase().equals("GET")) {
                    facebookMethod = HttpMethod.GET;
                } else if (graphMethod.toUpperCase().equals("POST")) {
                    facebookMethod = HttpMethod.POST;
                } else if (graphMethod.toUpperCase().equals("DELETE")) {
                    facebookMethod = HttpMethod.DELETE;
                }
            }

            GraphRequest request = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    graphPath,
                    facebookParams,
                    facebookMethod,
                    callback
            );
            // Returns at once; the callback runs later, after the SDK gets the response.
            request.executeAsync();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
