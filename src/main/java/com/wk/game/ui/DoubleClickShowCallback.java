/*
 * Forwards a double click from onDoubleClickListener to InitActivity.doubleClickShow, which shows
 * the version info dialog.
 */
package com.wk.game.ui;

import com.wk.game.listener.onDoubleClickListener;

class DoubleClickShowCallback implements onDoubleClickListener.DoubleClickCallBack{
    final InitActivity activity;
    DoubleClickShowCallback( InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleClick() {
        activity.doubleClickShow();
    }
}
