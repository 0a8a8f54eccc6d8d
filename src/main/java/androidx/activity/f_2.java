package androidx.activity;

/**
 * String helpers of the app's own code.
 */
public final class f_2 {
    public static StringBuilder e(String text) {
        return new StringBuilder(text);
    }

    public static String d(String first, String second) {
        return first + second;
    }
}
