package unnamed;

/**
 * The auto-off deadline, in elapsedRealtime milliseconds; null when no timer runs.
 */
public final class TorchTimer {
    public final int kind;
    public final boolean flag;
    public Long deadline;

    public TorchTimer(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /** Sets the deadline seconds after now, or clears it for 0 seconds. */
    public final void start(int seconds, long now) {
        deadline = seconds == 0 ? null : now + seconds * 1000L;
    }
}
