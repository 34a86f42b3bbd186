package unnamed;

import android.util.Log;

/**
 * Writes the app's analytics and replay lines to android.util.Log; no server receives them.
 */
public final class ReplayLogger {
    private static volatile ReplayLogger current = new ReplayLogger("Flashlight");

    public final String tag;

    public ReplayLogger(String tag) {
        this.tag = tag;
    }

    /** The process's logger. */
    public static ReplayLogger current() {
        return current;
    }

    /** Makes the replay context's logger the process's logger. */
    public static void update(ReplayContext context) {
        current = context.logger;
    }

    public final void log(String message) {
        Log.i(tag, message);
    }
}
