// Stand-in for the error-reporting SDK's options: they keep what is set on them.
package io.sentry;

import android.util.Log;
import io.sentry.util.thread.a;
import java.util.HashMap;
import java.util.Map;

public class n6 {
    public String dsn;
    public String environment;
    public String release;
    public String dist;
    public boolean sendDefaultPii;
    public Double tracesSampleRate;
    public Double profilesSampleRate;
    public boolean enableAutoSessionTracking;
    public final Map<String, String> tags = new HashMap<>();
    public a6 beforeSend;
    public int maxBreadcrumbs = 100;
    public String cacheDirPath;
    public Object serializer;
    /**
     * Logs to logcat by default in this stub, while the library's options default to a no-op
     * logger and print only with debug enabled.
     */
    public ILogger logger = new LogcatLogger();
    public final a threadChecker = new a();

    public void setDsn(String dsn) {
        this.dsn = dsn;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setSendDefaultPii(boolean sendDefaultPii) {
        this.sendDefaultPii = sendDefaultPii;
    }

    /**
     * This stub stores any rate, even NaN or values outside 0 to 1, which the library rejects with
     * IllegalArgumentException.
     */
    public void setTracesSampleRate(Double rate) {
        this.tracesSampleRate = rate;
    }

    public void setProfilesSampleRate(Double rate) {
        this.profilesSampleRate = rate;
    }

    public void setEnableAutoSessionTracking(boolean enable) {
        this.enableAutoSessionTracking = enable;
    }

    public void setTag(String key, String value) {
        tags.put(key, value);
    }

    public void setBeforeSend(a6 beforeSend) {
        this.beforeSend = beforeSend;
    }

    public int getMaxBreadcrumbs() {
        return maxBreadcrumbs;
    }

    public Object getSerializer() {
        return serializer;
    }

    public ILogger getLogger() {
        return logger;
    }

    public a getThreadChecker() {
        return threadChecker;
    }

    /** Writes the SDK's lines to android.util.Log. */
    public static final class LogcatLogger implements ILogger {
        @Override
        public void j(m5 level, String message, Throwable error) {
            b(level, message + "\n" + Log.getStackTraceString(error));
        }

        @Override
        public void b(m5 level, String message) {
            int priority = level == m5.DEBUG ? Log.DEBUG : level == m5.INFO ? Log.INFO
                    : level == m5.WARNING ? Log.WARN : Log.ERROR;
            Log.println(priority, "Sentry", message);
        }
    }
}
