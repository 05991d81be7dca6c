/*
 * Holds the title, description, link and image link of a share. Its fields are reachable only
 * through getters, and each getter returns null for a field that was never filled.
 */
package com.pingan.gamecenter.facebook.bean;

/** The link the page asks to share. */
public class FacebookShareContent {
    private String contentTitle;
    private String contentDescription;
    private String contentURL;
    private String imageURL;

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getContentURL() {
        return contentURL;
    }

    public String getImageURL() {
        return imageURL;
    }
}
