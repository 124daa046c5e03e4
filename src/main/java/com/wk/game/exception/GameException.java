package com.wk.game.exception;

/**
 * An error of the WK SDK, handed to the listeners' failure callbacks with its code.
 */
public class GameException extends Exception {
    private final int code;

    public GameException(String message) {
        this(-1, message);
    }

    public GameException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
