package com.pingan.jkframe.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one place the app's Gson instances come from.
 */
public class GsonFactory {
    public Gson create() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
