package com.pingan.gamecenter.view;

/**
 * Calls a function of the page with arguments that are ready JavaScript literals.
 */
public interface JsFunctionCaller {
    void callFunction(String function, String... args);
}
