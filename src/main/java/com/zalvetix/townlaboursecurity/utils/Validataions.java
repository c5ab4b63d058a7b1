/*
 * Static form checks; each trims its input first, so text of only spaces counts as empty.
 */
package com.zalvetix.townlaboursecurity.utils;

import android.util.Patterns;

public class Validataions {
    public static boolean isFieldEmpty(String text) {
        return text.trim().isEmpty();
    }

    /**
     * Counts characters, not digits: " 12345 6789 " trims to 10 characters and passes.
     */
    public static boolean isNumberSmall(String number) {
        return number.trim().length() < 10;
    }

    public static boolean isWrongEmail(String email) {
        return !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
