/*
 * Shows dialogs with a message: an alert with only OK, and a confirm with OK and Cancel. Cancel
 * just dismisses, and onOk runs only on OK.
 */
package com.pingan.jkframe.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    public static void showAlert(Context context, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show();
    }

    public static void showConfirm(Context context, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
