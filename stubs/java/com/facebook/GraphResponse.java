/* Stand-in for the Facebook SDK (sign-in and sharing, not rebuilt here), under its public names. */
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphResponse {
    private final String rawResponse;
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    /** Builds the response from the Graph reply: an "error" object is an error, any other object the data. */
    GraphResponse(String rawResponse, String failure) {
        JSONObject json = null;
        String message = failure;
        if (rawResponse != null) {
            try {
                JSONObject reply = new JSONObject(rawResponse);
                if (reply.has("error")) {
                    message = reply.getJSONObject("error").optString("message");
                } else {
                    json = reply;
                }
            } catch (JSONException e) {
                message = e.getMessage();
            }
        }
        this.rawResponse = json == null ? null : rawResponse;
        this.jsonObject = json;
        this.error = message == null ? null : new FacebookRequestError(message);
    }

    public FacebookRequestError getError() {
        return error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    @Override
    public String toString() {
        return "{Response: " + (error == null ? rawResponse : error) + "}";
    }
}
