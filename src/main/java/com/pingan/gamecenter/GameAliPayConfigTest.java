package com.pingan.gamecenter;

import com.pingan.jkframe.alipay.AliPayConfig;

/** Alipay's sandbox, for every environment but "prod". */
public class GameAliPayConfigTest extends AliPayConfig {
    @Override
    public boolean isSandbox() {
        return true;
    }
}
