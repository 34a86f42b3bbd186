// Stand-in for the error-reporting SDK's class-availability check.
package io.sentry.hints;

import io.sentry.ILogger;
import io.sentry.m5;

public final class j {
    public static boolean i(String className, ILogger logger) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            if (logger != null) {
                logger.b(m5.DEBUG, "Class not available: " + className);
            }
            return false;
        }
    }
}
