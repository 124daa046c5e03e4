package com.telrevo.util;

import java.util.regex.Pattern;

/**
 * Form checks of the account screens.
 */
public class ValidatorUtil {
    /** A letter, then letters, digits or underscores: 6 to 16 in all. */
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{5,15}$");
    /** 6 to 16 printable ASCII characters, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

    public static boolean isUsername(String username) {
        return username != null && USERNAME.matcher(username).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
