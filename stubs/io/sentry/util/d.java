// Stand-in for the error-reporting SDK's lazy value.
package io.sentry.util;

public interface d {
    Object f();
}
