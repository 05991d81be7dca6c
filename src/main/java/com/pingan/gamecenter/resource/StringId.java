package com.pingan.gamecenter.resource;

/**
 * The game center's strings, each the string resource of the same name.
 */
public enum StringId {
    login, pay, result_success_pay, result_success_pay_content, exchange, exit_confirm,
    register, user_name, password, validate_code, yi_zhang_tong, wan_li_tong, keep, cancel, alipay, alipay_order,
    not_paid, recharge, game_beans, enter_amount, sms_pay, sms_pay_amount, send, product, count, amount,
    amount_unknown, exchange_code
}
