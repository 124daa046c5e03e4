/*
 * Pay result callback typed by the result object: internalDone routes a T to onPaySuccess and a
 * GameException to onPayFailure with its code.
 */
package com.wk.game.listener;

import com.wk.game.exception.GameException;

public abstract class OnPayListener<T> {
    public abstract void onPaySuccess(T result);

    public abstract void onPayFailure(int code, GameException e);

    public void internalDone(T result) {
        onPaySuccess(result);
    }

    public void internalDone(GameException e) {
        onPayFailure(e.getCode(), e);
    }
}
