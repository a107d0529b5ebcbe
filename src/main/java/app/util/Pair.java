/*
 * Holds two values, either of which may be null, with equality and hashing based on both parts.
 */
package app.util;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    /**
     * Equal only to another Pair whose first and second parts match under Objects2.equals.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        if (!Objects2.equals(pair.first, this.first) || !Objects2.equals(pair.second, this.second)) {
            return false;
        }
        return true;
    }

    /**
     * Null parts hash as 0 and the two hashes are XORed, so Pair(a, b) and Pair(b, a) hash alike,
     * and Pair(x, x) always hashes to 0.
     */
    public int hashCode() {
        F f = this.first;
        int i = 0;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        return hashCode ^ i;
    }

    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
