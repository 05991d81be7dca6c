package com.pingan.gamecenter.view;

/**
 * Told when the game web view has finished loading a page, to replay what waited for it.
 */
public interface OnPageFinishedListener {
    void flushPendingResults();
}
