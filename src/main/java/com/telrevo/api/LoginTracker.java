package com.telrevo.api;

/**
 * Marks the start of a logged-in session; releaseAllResourse adds the seconds since then to TIME.
 */
public class LoginTracker {
    /** When the last login happened, in seconds since the epoch. */
    public static int startTime;

    public void track() {
        startTime = (int) (System.currentTimeMillis() / 1000);
    }
}
