/* Stand-in for the Facebook SDK (sign-in and sharing, not rebuilt here), under its public names. */
package com.facebook;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends its path, parameters and method to the Graph address FacebookSdk read. */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = executeAndWait();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onCompleted(response);
                    }
                });
            }
        }).start();
    }

    public GraphResponse executeAndWait() {
        Uri.Builder query = new Uri.Builder();
        for (String key : parameters.keySet()) {
            query.appendQueryParameter(key, String.valueOf(parameters.get(key)));
        }
        if (accessToken != null) query.appendQueryParameter("access_token", accessToken.getToken());
        String form = query.build().getEncodedQuery();
        form = form == null ? "" : form;
        String path = graphPath.startsWith("/") ? graphPath : "/" + graphPath;
        try {
            // The address is the manifest value with the path appended directly and no API version
            // segment, unlike the real SDK, which builds a versioned graph.facebook.com address.
            String address = FacebookSdk.getGraphUrl() + path;
            if (httpMethod == HttpMethod.GET) address += "?" + form;
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod(httpMethod.name());
            if (httpMethod != HttpMethod.GET) {
                connection.setDoOutput(true);
                // Non-GET parameters go out as a URL-encoded body, where the real SDK sends
                // multipart form data.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            in.close();
            return new GraphResponse(body.toString("UTF-8"), null);
        } catch (Exception e) {
            return new GraphResponse(null, e.toString());
        }
    }
}
