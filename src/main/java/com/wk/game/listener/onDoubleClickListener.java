/*
 * Touch listener that looks only at ACTION_DOWN times and fires the callback when two downs fall
 * less than 300 ms apart.
 */
package com.wk.game.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Calls the callback when two touches land within DOUBLE_CLICK_TIME of each other.
 */
public class onDoubleClickListener implements View.OnTouchListener {
    private static final long DOUBLE_CLICK_TIME = 300L;
    private final DoubleClickCallBack mCallBack;
    /**
     * Event time of the unmatched first down; 0 means no first tap is pending.
     */
    private long mLastDownTime;

    public interface DoubleClickCallBack {
        void onDoubleClick();
    }

    public onDoubleClickListener(DoubleClickCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long time = event.getEventTime();
            // Example: downs at 1000 and 1250 ms fire (gap 250); downs at 1000 and 1300 do not,
            // since the gap must be strictly under 300, so 1300 becomes the new first down.
            if (mLastDownTime > 0 && time - mLastDownTime < DOUBLE_CLICK_TIME) {
                // Cleared before the callback so a third quick tap starts a new pair instead of
                // firing again.
                mLastDownTime = 0;
                mCallBack.onDoubleClick();
            } else {
                mLastDownTime = time;
            }
        }
        // Returning true consumes every touch, so the view's own onTouchEvent, and any click
        // listener with it, does not run.
        return true;
    }
}
