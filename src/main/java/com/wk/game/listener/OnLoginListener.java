/*
 * Login result callback typed by the user object: internalDone routes a T to onLoginSuccess and a
 * GameException to onLoginFailure with its code; onLoginCancel has no internalDone counterpart.
 */
package com.wk.game.listener;

import com.wk.game.exception.GameException;

public abstract class OnLoginListener<T> {
    public abstract void onLoginSuccess(T user);

    public abstract void onLoginFailure(int code, GameException e);

    public abstract void onLoginCancel();

    public void internalDone(T user) {
        onLoginSuccess(user);
    }

    public void internalDone(GameException e) {
        onLoginFailure(e.getCode(), e);
    }
}
