package com.pingan.gamecenter.facebook;

import com.facebook.FacebookException;
import com.facebook.l;
import com.pingan.gamecenter.view.JsFunctionCaller;

import java.net.URLEncoder;

/**
 * Facebook分享回调
 */
final class ShareCallback implements l {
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
        onShareResult((com.facebook.share.b) result);
    }

    public void onShareResult(com.facebook.share.b result) {
        String postId = (result.a() == null) ? "" : result.a();
        callback.callFunction("PAGAME_CALLBACK_FACEBOOK_SHARE", "'" + URLEncoder.encode(postId) + "'", "'" + URLEncoder.encode("") + "'");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        callback.callFunction("PAGAME_CALLBACK_FACEBOOK_SHARE", "'" + URLEncoder.encode("") + "'", "'" + URLEncoder.encode(error.toString()) + "'");
    }
}
