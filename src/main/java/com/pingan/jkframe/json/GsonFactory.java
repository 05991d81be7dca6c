package com.pingan.jkframe.json;

import com.google.gson.Gson;

/**
 * The one place the app's Gson instances come from. Gson's default escaping writes ' < > = & as
 * \u0027 and the like, so its JSON stays valid inside the '…' literals the page is called with.
 */
public class GsonFactory {
    public Gson create() {
        return new Gson();
    }
}
