package com.wk.game.util;

import android.app.Activity;

/**
 * Holds the activity a page's progress would be shown over.
 */
public class ProgressDialogManager {
    private final Activity mActivity;

    private ProgressDialogManager(Activity activity) {
        mActivity = activity;
    }

    public static ProgressDialogManager newInstance(Activity activity) {
        return new ProgressDialogManager(activity);
    }
}
