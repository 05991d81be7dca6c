/*
 * Builds the exchange form as a column of an info line, a code field and a submit button. Each tap
 * hands the field's current text to the listener.
 */
package com.pingan.gamecenter.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;

/**
 * The exchange form: a code field, the submit button and the exchange information.
 */
public class ExchangeView extends FormView {
    public interface SubmitListener {
        String getInitialCode();

        void onSubmit(String code);
    }

    public final EditText codeField;
    public final TextView infoView;

    public ExchangeView(Context context, final SubmitListener listener) {
        super(context);
        // Added first, so the info text sits above the field. It starts empty.
        infoView = addText("");
        codeField = addField(StringResource.get(StringId.exchange_code), false);
        // A null initial code leaves the field empty, with its hint showing.
        if (listener.getInitialCode() != null) {
            codeField.setText(listener.getInitialCode());
        }
        addButton(StringResource.get(StringId.exchange), new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubmit(codeField.getText().toString());
            }
        });
    }
}
