/*
 * Appends one char to a string; a null string becomes "null" first.
 */
package androidx.activity;

/**
 * String helper of the app's own code.
 */
public final class h_2 {
    public static String a(String text, char c) {
        return text + c;
    }
}
