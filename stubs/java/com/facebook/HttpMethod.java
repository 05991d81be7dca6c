/* Stand-in for the Facebook SDK (sign-in and sharing, not rebuilt here), under its public names. */
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
