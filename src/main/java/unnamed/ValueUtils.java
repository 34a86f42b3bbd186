package unnamed;

import android.content.Context;

public final class ValueUtils {
    /**
     * Null-safe equality: two nulls are equal, and otherwise first.equals(second) decides.
     */
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The value moved into min..max. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** A Compose view detector with its own detection state, for the replay context. */
    public static ComposeViewDetector createFor(Context context, ReplayContext replayContext) {
        return new ComposeViewDetector(new DetectionState(), replayContext);
    }
}
