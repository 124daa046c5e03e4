package com.wk.game.util;

import android.app.Activity;

/**
 * What DialogWebActivity keeps for a page's progress; the pages show none.
 */
public class ProgressDialogManager {
    private ProgressDialogManager() {
    }

    public static ProgressDialogManager newInstance(Activity activity) {
        return new ProgressDialogManager();
    }
}
