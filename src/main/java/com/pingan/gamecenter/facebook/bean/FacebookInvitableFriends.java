/*
 * Carries a game request's action type, message, title, data, object id, recipients and suggested
 * recipients. It has no setters and no constructor that takes values, so its fields are filled
 * from outside the class's own code, for example by reflection.
 */
package com.pingan.gamecenter.facebook.bean;

import java.util.ArrayList;
import java.util.List;

/** The game request the page asks to send. */
public class FacebookInvitableFriends {
    private String actionType;
    private String message;
    private String title;
    private String data;
    private String objectId;
    /**
     * Any field that is never filled reads back as null through its getter, including both
     * recipient lists.
     */
    private List<String> recipients;
    /**
     * Typed as ArrayList rather than List, so callers get the concrete list class.
     */
    private ArrayList<String> recipientSuggestions;

    public String getActionType() {
        return actionType;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public String getObjectId() {
        return objectId;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public ArrayList<String> getRecipientSuggestions() {
        return recipientSuggestions;
    }
}
