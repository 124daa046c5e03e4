package com.wk.game.ui;

/**
 * First run: unpacks the bundled html5 package, then fetches a newer one if the server has it.
 */
class FirstRunThread extends Thread {
    final InitActivity activity;

    FirstRunThread(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.copyFileToSDCard();
        activity.initHtmlUpData();
    }
}
