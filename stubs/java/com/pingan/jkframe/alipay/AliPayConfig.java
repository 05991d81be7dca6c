/* Stand-in for the Alipay payment service (billing, not rebuilt here): it answers unpaid unless a test sets it to pay. */
package com.pingan.jkframe.alipay;

/** Which Alipay environment payments go to. */
public abstract class AliPayConfig {
    public abstract boolean isSandbox();
}
