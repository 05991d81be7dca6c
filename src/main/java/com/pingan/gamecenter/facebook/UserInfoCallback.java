/*
 * Turns the Graph API user-info reply into the login payload for the web layer. The raw JSON is
 * mapped to FacebookUserInfo, the user id is encrypted with CryptoHelper, and the encrypted id is
 * signed together with the seqNo from the login server. The resulting JSON is broadcast through
 * FacebookLoginHelper.sendLoginBroadcast. A reply with no raw body gives no broadcast, so the
 * login ends silently.
 */
package com.pingan.gamecenter.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.GraphResponse;
import com.facebook.GraphRequest;
import com.google.gson.Gson;
import com.pingan.gamecenter.crypto.CryptoHelper;
import com.pingan.gamecenter.facebook.bean.FacebookUserInfo;
import com.pingan.jkframe.util.HashUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 调用Facebook Graph Api获取用户信息的回调函数
 */
final class UserInfoCallback implements GraphRequest.Callback {

    final String seqNo;

    final Context context;

    UserInfoCallback(String seqNo, Context context) {
        this.seqNo = seqNo;
        this.context = context;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        Log.e("faceBookGraphRequest", response.toString());
        if (response.getRawResponse() != null) {
            Gson facebookUserGson = new Gson();
            FacebookUserInfo facebookUserInfo = facebookUserGson.fromJson(response.getRawResponse(), FacebookUserInfo.class);
            String userId = facebookUserInfo.getId();
            String name = facebookUserInfo.getName();
            String email = facebookUserInfo.getEmail();
            String gender = facebookUserInfo.getGender();
            // Relies on the picture.data.url nesting returned for the "picture" field requested in
            // fetchUserInfo.
            String picUrl = facebookUserInfo.getPicture().getData().getUrl();

            String SECRET_KEY = "DES_KEY_PLACEHOLDER";
            boolean DES_IV = true;

            // If encryption throws, the trace is printed and userId keeps its plain value, so the
            // signature and payload then use the unencrypted id.
            try {
                CryptoHelper des = new CryptoHelper(SECRET_KEY.getBytes(), DES_IV);
                userId = des.encrypt(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The hash input is the id, "&", seqNo and a fixed suffix joined directly. For
            // example, id "abc" and seqNo "42" give "abc&42" followed by the suffix, which is then
            // SHA-1 hashed.
            String sign = userId + "&" + seqNo + "SIGN_SALT_PLACEHOLDER";
            sign = HashUtil.sha1(sign);

            // 要返回的Map
            Map<String, Object> returnMap = new HashMap<>();
            // 组装返回的数据结构
            returnMap.put("sign", sign);
            // This is the encrypted id when encryption succeeded, the same value that went into
            // the signature.
            returnMap.put("userId", userId);
            returnMap.put("name", name);
            returnMap.put("email", email);
            // Always empty for this channel.
            returnMap.put("screen_name", "");
            returnMap.put("gender", gender);
            returnMap.put("picUrl", picUrl);
            returnMap.put("loginChannel", "facebook");
            // seqNo is passed back unchanged from the login server reply.
            returnMap.put("seqNo", seqNo);

            // 发送facebook登录成功后发送登陆广播
            Gson facebookResultsGson = new Gson();
            String facebookResultsJson = facebookResultsGson.toJson(returnMap);
            FacebookLoginHelper.sendLoginBroadcast(facebookResultsJson, context);
        }
    }
}
