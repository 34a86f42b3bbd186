// Stand-in for the error-reporting SDK's levels.
package io.sentry;

public enum m5 {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL
}
