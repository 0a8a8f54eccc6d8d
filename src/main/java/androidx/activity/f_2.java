/*
 * Concatenates two strings; a null argument becomes the text "null".
 */
package androidx.activity;

/**
 * String helper of the app's own code.
 */
public final class f_2 {
    public static String d(String first, String second) {
        return first + second;
    }
}
