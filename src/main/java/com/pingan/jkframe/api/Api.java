package com.pingan.jkframe.api;

/**
 * One named server interface from the settings.
 */
public class Api {
    private final String url;

    Api(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
