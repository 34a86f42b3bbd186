// Stand-in for the error-reporting SDK's scope callback.
package io.sentry;

public interface b4 {
    void c(a1 scope);
}
