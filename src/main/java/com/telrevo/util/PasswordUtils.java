package com.telrevo.util;

import java.security.MessageDigest;

/**
 * The form of a password that is kept (SpUtil "pass") and sent to the platform server.
 */
public class PasswordUtils {

    /** MD5 of the UTF-8 text, as 32 lower-case hex digits. */
    public static String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
