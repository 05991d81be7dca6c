package com.pingan.gamecenter.resource;

/**
 * The game center's strings, each the string resource of the same name.
 */
public enum StringId {
    login, pay, result_success_pay, result_success_pay_content, exchange, exit_confirm
}
