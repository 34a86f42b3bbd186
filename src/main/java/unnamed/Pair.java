/*
 * Holds two values that may be null; equality and hash code use both of them, in order.
 */
package unnamed;

import java.io.Serializable;

public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // Both components must match in the same position, so Pair(a, b) equals Pair(b, a) only
        // when a and b are themselves equal.
        return ValueUtils.equal(this.first, pair.first) && ValueUtils.equal(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times first's hash plus second's hash, with null counting as 0. For
        // example, Pair(null, null) hashes to 0.
        int hashCode = (first == null ? 0 : first.hashCode()) * 31;
        return hashCode + (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
