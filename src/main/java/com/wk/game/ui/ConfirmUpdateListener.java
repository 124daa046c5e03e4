/*
 * Dialog button handler that forwards the click to the activity's downLoad method.
 */
package com.wk.game.ui;

import com.wk.game.util.DialogUtil;

class ConfirmUpdateListener implements DialogUtil.OnDialogClickListener {
    final InitActivity activity;

    ConfirmUpdateListener(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.downLoad();
    }
}
