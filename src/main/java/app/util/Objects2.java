/*
 * Null-safe equality: a null first argument equals only null, otherwise a.equals(b) decides.
 */
package app.util;

public final class Objects2 {
    private Objects2() {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
