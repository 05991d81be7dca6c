/*
 * Shows a Facebook link-share dialog built from a FacebookShareContent bean and reports its
 * outcome to JavaScript through ShareCallback. ShareCallback is registered on the shared
 * BaseWebActivity.callbackManager, and the dialog appears only when the SDK says link content can
 * be shown.
 */
package com.pingan.gamecenter.facebook;

import android.app.Activity;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.pingan.gamecenter.activity.BaseWebActivity;
import com.pingan.gamecenter.facebook.bean.FacebookShareContent;
import com.pingan.gamecenter.view.JsFunctionCaller;

public class FacebookShareHelper {
    /**
     * 显示facebook分享面板
     *
     * @param activity          调用显示框的Activity
     * @param shareDialog       ShareDialog实例
     * @param facebookShareInfo 分享所需信息
     */
    public static void showShareDialog(Activity activity, ShareDialog shareDialog, FacebookShareContent facebookShareInfo) {
        // When canShow is false, nothing is displayed and no callback fires, so the JavaScript
        // side gets no result at all.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(facebookShareInfo.getContentTitle())
                    .setContentDescription(facebookShareInfo.getContentDescription())
                    .setContentUrl(Uri.parse(facebookShareInfo.getContentURL()))
                    .setImageUrl(Uri.parse(facebookShareInfo.getImageURL()))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    /**
     * 注册FaceBook分享SDK结果回调函数
     */
    public static void registerShareCallback(ShareDialog shareDialog, JsFunctionCaller callback) {
        // Registers a new ShareCallback on the static callbackManager each time this is called.
        shareDialog.registerCallback(BaseWebActivity.callbackManager, new ShareCallback(callback));
    }
}
