/*
 * Logout result callback: internalDone passes a message to onLogoutSuccess, or a GameException to
 * onLogoutFailure together with the code the exception carries.
 */
package com.wk.game.listener;

import com.wk.game.exception.GameException;

public abstract class OnLogoutLisener {
    public abstract void onLogoutSuccess(String message);

    public abstract void onLogoutFailure(int code, GameException e);

    public void internalDone(String message) {
        onLogoutSuccess(message);
    }

    public void internalDone(GameException e) {
        onLogoutFailure(e.getCode(), e);
    }
}
