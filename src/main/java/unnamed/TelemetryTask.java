package unnamed;

/**
 * Sends one diagnostic report through the error-reporting SDK, then allows the next.
 */
public final class TelemetryTask implements Runnable {
    public final Telemetry telemetry;
    public final int kind;

    public TelemetryTask(Telemetry telemetry, int kind) {
        this.telemetry = telemetry;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            io.sentry.k4.b().configureScope(new ReplayHelper(0));
        } finally {
            telemetry.sending.set(false);
        }
    }
}
