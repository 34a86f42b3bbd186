// Stand-in for the error-reporting SDK's before-send callback type.
package io.sentry;

public interface a6 {}
