// Stand-in for the error-reporting SDK's logger.
package io.sentry;

public interface ILogger {
    void j(m5 level, String message, Throwable error);

    void b(m5 level, String message);
}
