/*
 * Alipay settings whose isSandbox is false, so payments go to production.
 */
package com.pingan.gamecenter;

import com.pingan.jkframe.alipay.AliPayConfig;

/** Alipay's production environment. */
public class GameAliPayConfig extends AliPayConfig {
    @Override
    public boolean isSandbox() {
        return false;
    }
}
