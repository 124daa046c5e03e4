/*
 * Init result callback: internalDone sends a message to onInitSuccess, or a GameException to
 * onInitFailure along with that exception's own code.
 */
package com.wk.game.listener;

import com.wk.game.exception.GameException;

public abstract class OnInitListener {
    public abstract void onInitSuccess(String message);

    public abstract void onInitFailure(int code, GameException e);

    public void internalDone(String message) {
        onInitSuccess(message);
    }

    public void internalDone(GameException e) {
        onInitFailure(e.getCode(), e);
    }
}
