/*
 * Static helper that builds and shows a two-button AlertDialog and relays each button press to the
 * matching OnDialogClickListener; the dialog is hosted by the given Activity, so call it on the
 * main thread while that activity is alive.
 */
package com.wk.game.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtil {
    public interface OnDialogClickListener {
        void onClick();
    }

    /** A two-button dialog; cancelable says whether back or a touch outside may close it. */
    public static void showDialog(Activity activity, String title, String message,
                                  String confirmText, String cancelText,
                                  final OnDialogClickListener onConfirm,
                                  final OnDialogClickListener onCancel, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog dismisses itself once a button's listener returns, so
                        // neither callback has to close it.
                        onConfirm.onClick();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancel.onClick();
                    }
                })
                .setCancelable(cancelable)
                .create();
        // Ties closing on an outside touch to the same flag as the back key, instead of leaving it
        // to the theme's default.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
