/*
 * Confirm button of the non-wifi warning in InitActivity.downLoad: it starts the update download
 * anyway and finishes the screen, just as the wifi branch does.
 */
package com.wk.game.ui;

import android.content.DialogInterface;

import com.wk.game.util.UpdateUtil;

class WifiDownloadListener implements DialogInterface.OnClickListener {
    final InitActivity activity;
    WifiDownloadListener(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new UpdateUtil().startDownload(activity);
        activity.finish();
    }
}
