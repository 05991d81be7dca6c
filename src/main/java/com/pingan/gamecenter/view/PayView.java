package com.pingan.gamecenter.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.gamecenter.data.OrderInfo;

/**
 * The order to pay, the amount the server gives for it and the pay button.
 */
public class PayView extends FormView {
    public final TextView amountView;
    public final Button payButton;

    public PayView(Context context, OrderInfo orderInfo, OnClickListener payListener) {
        super(context);
        addText("Product: " + orderInfo.productNumber);
        addText("Count: " + orderInfo.count);
        amountView = addText("Amount: ...");
        payButton = addButton("Pay", payListener);
        payButton.setEnabled(false);
    }

    public void setAmount(double amount) {
        amountView.setText(String.format("Amount: %.2f", amount));
        payButton.setEnabled(true);
    }
}
