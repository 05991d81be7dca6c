/*
 * Reports a Facebook game request result to JavaScript by calling PAGAME_CALLBACK_FACEBOOK_INVITE
 * with two quoted, URL-encoded arguments: result JSON first, error text second. Success fills the
 * first argument and error fills the second, leaving the other empty. Cancel sends nothing.
 */
package com.pingan.gamecenter.facebook;

import com.facebook.FacebookException;
import com.facebook.FacebookCallback;
import com.facebook.share.widget.GameRequestDialog;
import com.pingan.gamecenter.view.JsFunctionCaller;
import com.pingan.jkframe.json.GsonFactory;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twitter4j.JSONArray;

/**
 * Facebook游戏邀请回调
 */
final class InviteCallback implements FacebookCallback {
    final JsFunctionCaller callback;

    InviteCallback(JsFunctionCaller callback) {
        this.callback = callback;
    }

    public void sendInviteResult(GameRequestDialog.Result results) {
        // 要返回的Map
        Map<String, Object> returnMap = new HashMap<>();
        // 处理Results
        List<String> receiverIds = results.getRequestRecipients();
        // The recipients list is turned into a JSON array string, so after Gson serialises the
        // map, "to" holds a string such as "[\"1\",\"2\"]" rather than a nested array.
        JSONArray receiverIdsJsonArray = new JSONArray(receiverIds);
        // 组装返回的数据结构
        returnMap.put("id", results.getRequestId());
        returnMap.put("to", receiverIdsJsonArray.toString());

        String facebookResultsJsonStr = new GsonFactory().create().toJson(returnMap);
        // Each argument is wrapped in single quotes to form a JavaScript string literal. URL
        // encoding keeps characters from ending the literal early; for example, ' becomes %27 and
        // a space becomes +.
        callback.callFunction("PAGAME_CALLBACK_FACEBOOK_INVITE", "'" + URLEncoder.encode(facebookResultsJsonStr) + "'", "'" + URLEncoder.encode("") + "'");
    }

    @Override
    public void onSuccess(Object results) {
        sendInviteResult((GameRequestDialog.Result) results);
    }

    /**
     * Cancelling the dialog gives JavaScript no callback.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        callback.callFunction("PAGAME_CALLBACK_FACEBOOK_INVITE", "'" + URLEncoder.encode("") + "'", "'" + URLEncoder.encode(error.toString()) + "'");
    }
}
