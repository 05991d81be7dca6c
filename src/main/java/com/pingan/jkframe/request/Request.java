package com.pingan.jkframe.request;

import java.util.Map;

/**
 * A form POST to a server interface whose JSON reply is read into the response class.
 */
public abstract class Request<T> {
    public abstract String getUrl();

    public abstract Map<String, String> getParams();

    public abstract Class<T> getResponseClass();
}
