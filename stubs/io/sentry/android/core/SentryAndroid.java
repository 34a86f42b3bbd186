// Stand-in for the error-reporting SDK's Android start: builds the options, lets the callback
// configure them and starts the hub. Nothing is sent; reports go to android.util.Log.
package io.sentry.android.core;

import android.content.Context;
import android.util.Log;
import io.sentry.ILogger;
import io.sentry.j4;
import io.sentry.k4;
import io.sentry.m5;
import java.io.File;

public final class SentryAndroid {
    public static void init(Context context, j4 configuration) {
        SentryAndroidOptions options = new SentryAndroidOptions();
        options.cacheDirPath = new File(context.getCacheDir(), "sentry").getPath();
        options.logger = new ILogger() {
            @Override
            public void j(m5 level, String message, Throwable error) {
                Log.println(priority(level), "Sentry", message + "\n" + Log.getStackTraceString(error));
            }

            @Override
            public void b(m5 level, String message) {
                Log.println(priority(level), "Sentry", message);
            }
        };
        configuration.d(options);
        k4.start(options);
    }

    static int priority(m5 level) {
        switch (level) {
            case DEBUG:
                return Log.DEBUG;
            case INFO:
                return Log.INFO;
            case WARNING:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }
}
