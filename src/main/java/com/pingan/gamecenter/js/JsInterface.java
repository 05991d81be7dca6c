package com.pingan.gamecenter.js;

/**
 * An object the game web view hands to the page's JavaScript.
 */
public interface JsInterface {
    String getInterfaceName();
}
