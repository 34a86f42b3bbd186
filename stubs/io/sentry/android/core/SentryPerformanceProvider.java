// Stand-in for the error-reporting SDK's start-up provider and its static value f.
package io.sentry.android.core;

public final class SentryPerformanceProvider {
    public static int f;
}
