package com.pingan.gamecenter.request;

import com.pingan.jkframe.request.RequestCallback;

/**
 * Sorts a game-center reply into a result or a failure with the server's message.
 */
public abstract class GameRequestCallback implements RequestCallback<GameResponse> {
    @Override
    public final void onSuccess(GameResponse response) {
        if (response.isSuccess()) {
            onResult(response);
        } else {
            onFailure(response.getMessage());
        }
    }

    protected abstract void onResult(GameResponse response);
}
