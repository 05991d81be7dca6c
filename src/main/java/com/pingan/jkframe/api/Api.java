package com.pingan.jkframe.api;

/**
 * One named server interface from the settings.
 */
public class Api {
    private final String name;
    private final String url;

    Api(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
