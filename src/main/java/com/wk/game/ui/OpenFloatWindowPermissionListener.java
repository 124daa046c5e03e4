/*
 * Positive button of the float-window prompt: it requests the permission through
 * FloatPermissionUtil, dismisses the dialog and finishes the current InitActivity instance.
 */
package com.wk.game.ui;

import android.content.DialogInterface;

import com.wk.game.util.FloatPermissionUtil;

class OpenFloatWindowPermissionListener implements DialogInterface.OnClickListener{
    final InitActivity activity;
    OpenFloatWindowPermissionListener(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FloatPermissionUtil.requestPermission(activity);
        dialog.dismiss();
        InitActivity.instance.finish();
    }
}
