/*
 * Shows a Facebook game request (invite) dialog filled from a FacebookInvitableFriends bean, and
 * sends the dialog's outcome back to JavaScript. Results reach InviteCallback only if
 * registerInviteCallback was called on the same dialog instance. That callback is bound to the
 * static BaseWebActivity.callbackManager, so delivery depends on that shared manager.
 */
package com.pingan.gamecenter.facebook;

import android.app.Activity;

import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.pingan.gamecenter.activity.BaseWebActivity;
import com.pingan.gamecenter.facebook.bean.FacebookInvitableFriends;
import com.pingan.gamecenter.view.JsFunctionCaller;

public class FacebookInviteHelper {
    /**
     * 显示facebook游戏邀请面板
     *
     * @param activity 调用显示框的Activity
     * @param dialog   游戏请求对话框实例
     * @param tag      FacebookInvitableFriends实例
     */
    public static void showInviteDialog(Activity activity, GameRequestDialog dialog, FacebookInvitableFriends tag) {
        // Stays null when the bean's action type is null or is not exactly "SEND", "ASKFOR" or
        // "TURN" (case-sensitive), so the content is built with no action type.
        GameRequestContent.ActionType actionType = null;
        String type = tag.getActionType();
        // The null check is needed because a switch on a null String throws NullPointerException.
        if (type != null) switch (type) {
            case "SEND":
                actionType = GameRequestContent.ActionType.SEND;
                break;
            case "ASKFOR":
                actionType = GameRequestContent.ActionType.ASKFOR;
                break;
            case "TURN":
                actionType = GameRequestContent.ActionType.TURN;
                break;
        }

        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage(tag.getMessage())
                .setTitle(tag.getTitle())
                .setRecipients(tag.getRecipients())
                .setData(tag.getData())
                .setObjectId(tag.getObjectId())
                .setActionType(actionType)
                .setSuggestions(tag.getRecipientSuggestions())
                .build();
        dialog.show(content);
    }

    /**
     * 注册FaceBook邀请结果回调函数
     */
    public static void registerInviteCallback(GameRequestDialog dialog, JsFunctionCaller callback) {
        // Each call adds a new InviteCallback bound to the shared static callbackManager rather
        // than to a per-activity one.
        dialog.registerCallback(BaseWebActivity.callbackManager, new InviteCallback(callback));
    }
}
