package unnamed;

import java.util.Locale;

public final class TaskLog {
    /** Logs one line at FINE: the group, the message and the task name. */
    public static void log(QueuedTask task, TaskGroup group, String message) {
        TaskScheduler.logger.fine(group.name + ' ' + String.format(Locale.ROOT, "%-22s", message)
                + ": " + task.name);
    }

    /** A nanosecond span in µs, ms or s, rounded, right-aligned in six characters. */
    public static String formatDuration(long nanos) {
        String text;
        if (Math.abs(nanos) < 999_500L) {
            text = Math.round(nanos / 1_000.0) + " µs";
        } else if (Math.abs(nanos) < 999_500_000L) {
            text = Math.round(nanos / 1_000_000.0) + " ms";
        } else {
            text = Math.round(nanos / 1_000_000_000.0) + " s ";
        }
        return String.format(Locale.ROOT, "%6s", text);
    }
}
