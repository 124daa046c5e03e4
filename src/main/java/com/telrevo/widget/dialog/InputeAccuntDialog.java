/*
 * Builds a new untitled dialog on each show, closing any earlier one first. Its confirm button
 * passes the account field's text to the listener, and its close image calls cancel. The listener
 * is read at click time, so it may be set before or after show; with none set, confirm does
 * nothing.
 */
package com.telrevo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.telrevo.util.ResourceDateUtil;

/**
 * Asks for the account whose password was forgotten (layout kxyx_activity_inpute_account); the
 * confirm button hands the text to the listener.
 */
public class InputeAccuntDialog {

    public interface onInputeAccountListener {
        void confirm(String account);
    }

    private Dialog dialog;
    private onInputeAccountListener listener;

    public void show(Context context) {
        // Dismisses a dialog left over from an earlier show, so only one is open.
        cancel();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceDateUtil.getLayoutId(context, "kxyx_activity_inpute_account"));
        // A touch outside the window does not close it.
        dialog.setCanceledOnTouchOutside(false);
        final EditText accountInput = (EditText) dialog.findViewById(ResourceDateUtil.getResourceId(context, "edit_account"));
        dialog.findViewById(ResourceDateUtil.getResourceId(context, "btn_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the raw text, which may be empty; the dialog stays open until cancel.
                    listener.confirm(accountInput.getText().toString());
                }
            }
        });
        dialog.findViewById(ResourceDateUtil.getResourceId(context, "img_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        dialog.show();
    }

    public void setOnInputeAccountListener(onInputeAccountListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is already hidden, so a later cancel does nothing.
        dialog = null;
    }
}
