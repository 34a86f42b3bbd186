// Stand-in for the error-reporting SDK's capture hint.
package io.sentry;

public final class j0 {}
