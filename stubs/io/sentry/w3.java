// Stand-in for the error-reporting SDK's hint callback.
package io.sentry;

public interface w3 {
    void e(l hint);
}
