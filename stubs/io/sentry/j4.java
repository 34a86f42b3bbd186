// Stand-in for the error-reporting SDK's options configuration callback.
package io.sentry;

public interface j4 {
    void d(n6 options);
}
