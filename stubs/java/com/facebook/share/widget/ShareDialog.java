/* Stand-in for the Facebook SDK (sign-in and sharing, not rebuilt here), under its public names. */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/** show() posts the link at once and reports the post id. */
public class ShareDialog {
    private static int postCount;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        postCount++;
        if (callback != null) callback.onSuccess(new Sharer.Result("post-" + postCount));
    }
}
