/*
 * OK handler for the version info dialog: it dismisses the dialog and finishes whichever
 * InitActivity the static instance field currently holds.
 */
package com.wk.game.ui;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final InitActivity activity;
    ExitConfirmListener( InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        InitActivity.instance.finish();
    }

}
