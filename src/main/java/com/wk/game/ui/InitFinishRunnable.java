/*
 * InitActivity posts this after the version check finds no update; it sets the status text and
 * finishes the current InitActivity instance.
 */
package com.wk.game.ui;

class InitFinishRunnable implements Runnable{
    final InitActivity activity;
    InitFinishRunnable(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tvInitText.setText("正在检查更新...");
        InitActivity.instance.finish();
    }
}
