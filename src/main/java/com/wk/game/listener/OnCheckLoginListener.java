/*
 * Callback base: its two internalDone overloads route a check result to onCheckLogin and a
 * failure, with its code, to onCheckLoginFailure.
 */
package com.wk.game.listener;

import com.wk.game.exception.GameException;

public abstract class OnCheckLoginListener {
    public abstract void onCheckLogin(boolean isLogin);

    public abstract void onCheckLoginFailure(int code, GameException e);

    public void internalDone(boolean isLogin) {
        onCheckLogin(isLogin);
    }

    public void internalDone(GameException e) {
        onCheckLoginFailure(e.getCode(), e);
    }
}
