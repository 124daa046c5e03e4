/*
 * Negative button of the float-window prompt: it closes the dialog and finishes the current
 * InitActivity instance without requesting the permission.
 */
package com.wk.game.ui;

import android.content.DialogInterface;

class SkipFloatWindowListener implements DialogInterface.OnClickListener{
    final  InitActivity activity;
    SkipFloatWindowListener(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        InitActivity.instance.finish();
    }
}
