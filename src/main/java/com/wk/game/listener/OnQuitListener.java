/*
 * Quit result callback: internalDone hands a message to onQuitSucess, or a GameException to
 * onQuitFailure along with the exception's own code.
 */
package com.wk.game.listener;

import com.wk.game.exception.GameException;

public abstract class OnQuitListener {
    public abstract void onQuitSucess(String message);

    public abstract void onQuitFailure(int code, GameException e);

    public void internalDone(String message) {
        onQuitSucess(message);
    }

    public void internalDone(GameException e) {
        onQuitFailure(e.getCode(), e);
    }
}
