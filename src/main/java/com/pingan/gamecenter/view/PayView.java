/*
 * Shows the product number and count, an amount line that starts unknown, and a pay button that
 * stays disabled until setAmount fills in the amount.
 */
package com.pingan.gamecenter.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.gamecenter.data.OrderInfo;
import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;

/**
 * The order to pay, the amount the server gives for it and the pay button.
 */
public class PayView extends FormView {
    public final TextView amountView;
    public final Button payButton;

    public PayView(Context context, OrderInfo orderInfo, OnClickListener payListener) {
        super(context);
        addText(StringResource.get(StringId.product, orderInfo.productNumber));
        addText(StringResource.get(StringId.count, orderInfo.count));
        amountView = addText(StringResource.get(StringId.amount_unknown));
        payButton = addButton(StringResource.get(StringId.pay), payListener);
        // Disabled, so payment cannot start before an amount is known.
        payButton.setEnabled(false);
    }

    public void setAmount(double amount) {
        // Each call rewrites the amount and enables the button. Nothing disables it again.
        amountView.setText(StringResource.get(StringId.amount, amount));
        payButton.setEnabled(true);
    }
}
