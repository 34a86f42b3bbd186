// Stand-in for the error-reporting SDK's hub: one scope and the options it was started with.
// Nothing is sent anywhere; a captured exception is written through the options' logger.
package io.sentry;

public final class k4 {
    private static volatile k4 current = new k4(new n6());

    public final n6 options;
    public final a1 scope = new a1();

    public k4(n6 options) {
        this.options = options;
    }

    public static k4 b() {
        return current;
    }

    public static void start(n6 options) {
        current = new k4(options);
    }

    public synchronized void configureScope(b4 callback) {
        callback.c(scope);
    }

    public synchronized void s(Throwable error, j0 hint) {
        ILogger logger = options.getLogger();
        if (logger != null) {
            logger.j(scope.level != null ? scope.level : m5.ERROR, "Captured exception", error);
        }
    }
}
