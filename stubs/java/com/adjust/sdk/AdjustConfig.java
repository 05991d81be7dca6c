/* Stand-in for the Adjust SDK (ad attribution, not served): it keeps what it is given where a run can read it, and does nothing else. */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    private final String appToken;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public String getAppToken() {
        return appToken;
    }
}
