package com.wk.game.ui;

import com.wk.game.api.DBApi;
import com.wk.game.util.DialogUtil;

/**
 * Declining an update goes on to the game; declining a forced one closes the game too.
 */
class CancelUpdateListener implements DialogUtil.OnDialogClickListener {
    final InitActivity activity;

    CancelUpdateListener(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (DBApi.getInstance().readForce(activity) == 1) {
            activity.finishAffinity();
        } else {
            activity.finish();
        }
    }
}
