/*
 * Callback base: internalDone with a TokenInfo calls onGetTokenInfoSuccess, and with a
 * GameException calls onGetTokenInfoFailure, passing the exception's code alongside it.
 */
package com.wk.game.listener;

import com.wk.game.bean.TokenInfo;
import com.wk.game.exception.GameException;

public abstract class OnGetTokenInfoListener {
    public abstract void onGetTokenInfoSuccess(TokenInfo tokenInfo);

    public abstract void onGetTokenInfoFailure(int code, GameException e);

    public void internalDone(TokenInfo tokenInfo) {
        onGetTokenInfoSuccess(tokenInfo);
    }

    public void internalDone(GameException e) {
        onGetTokenInfoFailure(e.getCode(), e);
    }
}
