package unnamed;

public final class ValueUtils {
    /**
     * Null-safe equality: two nulls are equal, and otherwise first.equals(second) decides.
     */
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
