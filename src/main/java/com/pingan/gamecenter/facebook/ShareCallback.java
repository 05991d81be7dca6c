/*
 * Reports a Facebook share outcome to JavaScript by calling PAGAME_CALLBACK_FACEBOOK_SHARE. The
 * first argument is the post id and the second is the error text, each quoted and URL-encoded.
 * Cancel sends nothing.
 */
package com.pingan.gamecenter.facebook;

import com.facebook.FacebookException;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.pingan.gamecenter.view.JsFunctionCaller;

import java.net.URLEncoder;

/**
 * Facebook分享回调
 */
final class ShareCallback implements FacebookCallback {
    final JsFunctionCaller callback;

    ShareCallback(JsFunctionCaller callback) {
        this.callback = callback;
    }

    /**
     * Facebook分享结果回调函数
     *
     * @param result 分享结果
     */
    @Override
    public void onSuccess(Object result) {
        onShareResult((Sharer.Result) result);
    }

    public void onShareResult(Sharer.Result result) {
        // A null post id is sent as an empty first argument with an empty second argument, so
        // JavaScript sees two empty strings.
        String postId = (result.getPostId() == null) ? "" : result.getPostId();
        callback.callFunction("PAGAME_CALLBACK_FACEBOOK_SHARE", "'" + URLEncoder.encode(postId) + "'", "'" + URLEncoder.encode("") + "'");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        // The error text is error.toString(), so it includes the exception class name as well as
        // its message.
        callback.callFunction("PAGAME_CALLBACK_FACEBOOK_SHARE", "'" + URLEncoder.encode("") + "'", "'" + URLEncoder.encode(error.toString()) + "'");
    }
}
