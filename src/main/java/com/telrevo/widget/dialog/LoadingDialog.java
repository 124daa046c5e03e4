/*
 * Keeps at most one untitled, non-cancellable loading dialog: show first closes any earlier one,
 * and cancel dismisses it and drops the reference.
 */
package com.telrevo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.telrevo.util.ResourceDateUtil;

/**
 * The busy indicator shown while a request is under way (layout kxyx_dialog_loading).
 */
public class LoadingDialog {
    private Dialog dialog;

    public void show(Context context) {
        // Showing a dialog over a finishing activity can fail, so show returns early.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        cancel();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceDateUtil.getLayoutId(context, "kxyx_dialog_loading"));
        // The back key does not close it; only cancel does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
