package com.pingan.jkframe.api;

import java.util.Properties;

/**
 * The server interfaces and the environment, as ApiManager read them from the settings.
 */
public class ApiConfig {
    private static Properties settings = new Properties();

    static void load(Properties properties) {
        settings = properties;
    }

    public static Api get(String name) {
        String url = settings.getProperty(name);
        if (url == null) {
            throw new IllegalArgumentException("no api named " + name);
        }
        return new Api(url);
    }

    public static String getEnvironment() {
        return settings.getProperty("environment", "prod");
    }
}
