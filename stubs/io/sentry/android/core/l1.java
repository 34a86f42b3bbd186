// Stand-in for the error-reporting SDK's shake listener.
package io.sentry.android.core;

public interface l1 {
    void a();
}
