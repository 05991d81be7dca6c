/* Stand-in for the Facebook SDK (sign-in and sharing, not rebuilt here), under its public names. */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class GameRequestContent {
    public enum ActionType {
        SEND, ASKFOR, TURN
    }

    private final Builder builder;

    private GameRequestContent(Builder builder) {
        // Keeps the builder itself, so setters called after build() still change getRecipients,
        // unlike the SDK, which copies values at build; only recipients get a getter here.
        this.builder = builder;
    }

    public List<String> getRecipients() {
        return builder.recipients;
    }

    public static class Builder {
        private String message;
        private String title;
        private List<String> recipients;
        private String data;
        private String objectId;
        private ActionType actionType;
        private ArrayList<String> suggestions;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            this.recipients = recipients;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Builder setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setSuggestions(ArrayList<String> suggestions) {
            this.suggestions = suggestions;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
